/*
 * Backs a ViewPager with a caller-supplied list of fragments, titling each page from the parallel
 * string array and building a custom tab view that shows the same title. The pager takes its page
 * total from getCount and each page from getItem, so the array needs at least as many entries as
 * the list.
 */
package com.sun.chat.dory.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.land.chat.dory.R;

import java.util.List;

public class ViewPagerFragmentDoryAdapter extends FragmentStatePagerAdapter {

    public String[] arr;

    public List<Fragment> data;

    public Context mContext;


    public ViewPagerFragmentDoryAdapter(FragmentManager fm,
                                        List<Fragment> data,
                                        Context context,
                                        String[]arr) {
        super(fm);
        this.mContext = context;
        this.arr = arr;
        this.data = data;

    }

    /*
    * 获取自定义Tab
    * @param position 位置
    * @return 返回自定义的Tab View
    * */
    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.hd, null);
        TextView tv = v.findViewById(R.id.a84);
        tv.setText(arr[position]);
        return v;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return arr[position];
    }

    @Override
    public int getCount() {

        // A null list yields zero pages, so the pager asks for no items and no titles.
        return data != null ? data.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }


}
