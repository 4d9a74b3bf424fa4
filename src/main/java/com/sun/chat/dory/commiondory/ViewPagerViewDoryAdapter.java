/*
 * Pager adapter over prebuilt page views with titles. Pages are added to and removed from the
 * container as the pager asks, each view serving as its own key. It also builds custom tab views
 * titled from titleArr and registers each page view with an AutoHeightDoryViewPager.
 */
package com.sun.chat.dory.commiondory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.land.chat.dory.R;
import com.sun.chat.dory.viewsdory.AutoHeightDoryViewPager;

import java.util.List;

public class ViewPagerViewDoryAdapter extends PagerAdapter {

    public List<View> views;

    public String[] titleArr;
    public Context context;

    public ViewPagerViewDoryAdapter(List<View> views, String[] str, Context context) {
        this.context = context;
        this.views = views;
        titleArr = str;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));

        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when there are no titles or too few for this position, e.g. two
        // titles and position 2 give an empty string.
        return titleArr.length == 0 || titleArr.length <= position ? "" : titleArr[position];
    }

    public List<View> getViews() {
        return views;
    }

    /**
     * Inflates the tab layout without a parent, so its root layout parameters are not applied.
     * Unlike getPageTitle it indexes titleArr directly, so i must be below its length. It also
     * hands the page view at i to the pager.
     */
    public View getTabView(int i, AutoHeightDoryViewPager vpPay) {
        LayoutInflater inflater = LayoutInflater.from(ViewPagerViewDoryAdapter.this.context);
        View view = inflater.inflate(R.layout.hc, null);
        TextView tvTitle = view.findViewById(R.id.adz);
        tvTitle.setText(titleArr[i]);
        vpPay.setViewForPosition(views.get(i), i);
        return view;
    }
}
