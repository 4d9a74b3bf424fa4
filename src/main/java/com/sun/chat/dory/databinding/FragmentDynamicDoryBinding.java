/*
 * Holds final references to a NoDataViewDory, a DragDoryLayout, a SmartRefreshLayout and a
 * RecyclerView, all handed in by a subclass constructor, together with a mutable DynamicDoryBean
 * field for the bound variable.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.utilsdory.DragDoryLayout;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.DynamicDoryBean;

public abstract class FragmentDynamicDoryBinding extends androidx.databinding.ViewDataBinding {
    public final NoDataViewDory flNoData;
    public final DragDoryLayout ivGoPublishDynamicDory;
    public final SmartRefreshLayout reRefreshLayout;
    public final RecyclerView rlDynamicDory;
    public DynamicDoryBean mDynamic;

    /**
     * Parameter order here is fixed, so the subclass must pass each mapped view in this order,
     * whatever slot index it sits at.
     */
    public FragmentDynamicDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NoDataViewDory flNoData
        , DragDoryLayout ivGoPublishDynamicDory
        , SmartRefreshLayout reRefreshLayout
        , RecyclerView rlDynamicDory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flNoData = flNoData;
        this.ivGoPublishDynamicDory = ivGoPublishDynamicDory;
        this.reRefreshLayout = reRefreshLayout;
        this.rlDynamicDory = rlDynamicDory;
    }
}
