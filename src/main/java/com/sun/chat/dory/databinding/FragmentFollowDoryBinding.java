/*
 * Holds final references to a SmartRefreshLayout, a RecyclerView and a NoDataViewDory given by a
 * subclass constructor, plus the mutable FollowBeanDoryBean variable, which is null until a setter
 * assigns it.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.FollowBeanDoryBean;

public abstract class FragmentFollowDoryBinding extends androidx.databinding.ViewDataBinding {
    public final SmartRefreshLayout attRefreshLayout;
    public final RecyclerView attRl;
    public final NoDataViewDory flNoData;
    /**
     * The subclass setter writes this field without setting any dirty bit.
     */
    public FollowBeanDoryBean mAtt;

    public FragmentFollowDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout attRefreshLayout
        , RecyclerView attRl
        , NoDataViewDory flNoData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attRefreshLayout = attRefreshLayout;
        this.attRl = attRl;
        this.flNoData = flNoData;
    }
}
