/*
 * Holds final references to a SmartRefreshLayout, a NoDataViewDory and a RecyclerView handed in by
 * a subclass constructor, plus the bound ChatMessageBeanDoryBean, which stays null until a setter
 * assigns it.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public abstract class FragmentCallRecordsDoryBinding extends androidx.databinding.ViewDataBinding {
    public final SmartRefreshLayout attRefreshLayout;
    public final NoDataViewDory flNoData;
    public final RecyclerView rlRecords;
    public ChatMessageBeanDoryBean mRecords;

    /**
     * View arguments are stored in the order given; the subclass decides which mapped slot feeds
     * each one.
     */
    public FragmentCallRecordsDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout attRefreshLayout
        , NoDataViewDory flNoData
        , RecyclerView rlRecords
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attRefreshLayout = attRefreshLayout;
        this.flNoData = flNoData;
        this.rlRecords = rlRecords;
    }
}
