/*
 * Pager adapter over a fixed list of prebuilt views: each page is added to the pager on demand and
 * removed when the pager drops it, and the view itself is the page key, matched by identity.
 */
package com.sun.chat.dory.commiondory;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPageDoryAdapter extends PagerAdapter {

    public List<View> views;

    public ViewPageDoryAdapter(List<View> views) {
        this.views = views;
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
}
