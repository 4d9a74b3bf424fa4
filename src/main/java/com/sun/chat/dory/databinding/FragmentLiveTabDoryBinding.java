/*
 * Holds final references to a FrameLayout, a TabLayout, a ViewPager and a plain View passed in by
 * a subclass constructor, plus a mutable AppConfigBeanDoryBean for the bound variable, which is
 * null until a setter assigns it.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean;

public abstract class FragmentLiveTabDoryBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout flParent;
    public final TabLayout reTabs;
    public final ViewPager reViewPager;
    /**
     * Typed as a plain View, so any view class mapped to this slot is accepted.
     */
    public final View viewReStatusBar;
    public AppConfigBeanDoryBean mMessageCall;

    public FragmentLiveTabDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flParent
        , TabLayout reTabs
        , ViewPager reViewPager
        , View viewReStatusBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flParent = flParent;
        this.reTabs = reTabs;
        this.reViewPager = reViewPager;
        this.viewReStatusBar = viewReStatusBar;
    }
}
