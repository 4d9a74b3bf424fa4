/*
 * Contract for a ViewPager page indicator: its view, RelativeLayout placement and page count.
 */
package com.sun.chat.dory.viewsdory.viewpagerdory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public interface Indicator extends ViewPager.OnPageChangeListener {

    View getView();


    RelativeLayout.LayoutParams getParams();


    void initIndicatorCount(int count);
}
