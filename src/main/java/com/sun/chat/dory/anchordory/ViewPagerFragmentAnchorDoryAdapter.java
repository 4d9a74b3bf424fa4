/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter. A parallel
 * titles array supplies both the page titles and the text of the custom tab views built by
 * getTabView. Both arrays are read by the same position, so titles needs at least as many entries
 * as the fragment list, or an out-of-bounds exception follows.
 */
package com.sun.chat.dory.anchordory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.land.chat.dory.R;

import java.util.List;

public class ViewPagerFragmentAnchorDoryAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> data;
    public String[] arr;
    public Context mContext;

    public ViewPagerFragmentAnchorDoryAdapter(FragmentManager fm, List<Fragment> fragmentData, Context context, String[] titles) {
        super(fm);
        this.mContext = context;
        this.arr = titles;
        this.data = fragmentData;
    }

    /**
     * 创建每个tab的视图
     */
    public View getTabView(int position) {
        // Inflating with a null parent means the layout's root layout parameters are ignored until
        // the tab attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.he, null);
        TextView tv = view.findViewById(R.id.a84);
        tv.setText(arr[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arr[position];
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so getItem is never called.
        return data != null ? data.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }
}
