/*
 * Backs the account autocomplete with stored login records. The constructor loads all records once
 * and reverses the query order. getFilter matches the typed text against user names and publishes
 * the matches into mData, which getCount, getItem, getView and getData all read. Nothing shows
 * until a filter has run.
 */
package com.sun.chat.dory.logindory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.AppUserLoginDoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 登录界面自动搜索的适配器
 */
public class UserLoginDoryAdapter extends BaseAdapter implements Filterable {

    public Activity activity;
    /**
     * Filtered list shown in the drop-down; it starts empty and each filter run replaces it rather
     * than editing it.
     */
    public List<AppUserLoginDoryEntity> mData = new ArrayList<>();

    /**
     * Full record list, loaded once in the constructor, so records saved later are not seen by
     * this adapter.
     */
    public List<AppUserLoginDoryEntity> userData;


    public UserLoginDoryAdapter(Activity mContext){
        activity=mContext;
        userData= ObjectBoxDory.queryAllLoginUserDory();
        Collections.reverse(userData);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<AppUserLoginDoryEntity> resultList = new ArrayList<>();
                if (charSequence != null) {
                    for (AppUserLoginDoryEntity item : userData) {
                        if (item.getUserName().contains(charSequence.toString().trim().replaceAll(" ",""))) {
                            resultList.add(item);
                        }
                    }
                }
                filterResults.values = resultList;
                filterResults.count = resultList.size();
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults results) {
                mData = (ArrayList<AppUserLoginDoryEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<AppUserLoginDoryEntity> getData(){
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the user name string, which the autocomplete field converts to text when an
        // entry is picked.
        return mData.get(i).getUserName();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(activity).inflate(R.layout.g8,null,false);
        TextView textView = convertView.findViewById(R.id.adh);
        textView.setText(mData.get(i).getUserName());
        return convertView;
    }
}
