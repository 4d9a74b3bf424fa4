/*
 * Holds final references to a NoDataViewDory, a SmartRefreshLayout and a RecyclerView passed in by
 * a subclass constructor, plus a mutable DynamicDoryBean for the bound variable, which is null
 * until set.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.DynamicDoryBean;

public abstract class FragmentLivePkDoryBinding extends androidx.databinding.ViewDataBinding {
    public final NoDataViewDory flNoData;
    public final SmartRefreshLayout reRefreshLayout;
    public final RecyclerView rlPkDory;
    public DynamicDoryBean mDynamic;

    /**
     * The local field count goes straight to the parent, which sizes its tracking of observable
     * fields from it.
     */
    public FragmentLivePkDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NoDataViewDory flNoData
        , SmartRefreshLayout reRefreshLayout
        , RecyclerView rlPkDory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flNoData = flNoData;
        this.reRefreshLayout = reRefreshLayout;
        this.rlPkDory = rlPkDory;
    }
}
