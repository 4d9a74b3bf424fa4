/*
 * Page indicator that binds itself to any ViewPager instead of being driven by BannerDory.
 * setUpWidthViewPager reads the page count from the adapter and highlights the current page. It
 * then registers the indicator as a page-change listener, so onPageSelected moves the highlight.
 */
package com.sun.chat.dory.viewsdory.viewpagerdory;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * <p>
 *     礼物面板分页指示器，跟随礼物ViewPager
 */
public class GIftBannerIndicatorDory extends IndicatorView {

    public GIftBannerIndicatorDory(Context context) {
        this(context, null);
    }

    public GIftBannerIndicatorDory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定ViewPager：页数取自adapter，并随翻页切换选中点
     */
    public void setUpWidthViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // The count is read only here; if the adapter's count changes later, this method has to be
        // called again.
        initIndicatorCount(adapter == null ? 0 : adapter.getCount());
        onPageSelected(viewPager.getCurrentItem());
        // Removing first means repeated setup calls never register the same listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }
}
