/*
 * Declares the views of a user's dynamic-list screen for a concrete binding to fill: a title
 * ConstraintLayout with back image and text, a RecyclerView, a NoDataViewDory, a DragDoryLayout
 * and a status-bar view, plus the userDynamic variable.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.chat.dory.utilsdory.DragDoryLayout;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.DynamicDoryBean;

public abstract class ActivityUserDynamicDoryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final NoDataViewDory flNoData;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final DragDoryLayout ivGoPublishDynamicDory;
    @NonNull
    public final RecyclerView rlDynamicUserDory;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View viewTopStatusBar;
    /**
     * Holds the DynamicDoryBean given as the userDynamic variable; it is null until set.
     */
    public DynamicDoryBean mUserDynamic;

    /**
     * Two of the view types come from this app's own packages, so the layout must use those exact
     * classes for a subclass's casts to succeed.
     */
    public ActivityUserDynamicDoryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clTitle, NoDataViewDory flNoData, ImageView ivBack,
        DragDoryLayout ivGoPublishDynamicDory, RecyclerView rlDynamicUserDory, TextView textView,
        View viewTopStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.flNoData = flNoData;
        this.ivBack = ivBack;
        this.ivGoPublishDynamicDory = ivGoPublishDynamicDory;
        this.rlDynamicUserDory = rlDynamicUserDory;
        this.textView = textView;
        this.viewTopStatusBar = viewTopStatusBar;
    }
}
