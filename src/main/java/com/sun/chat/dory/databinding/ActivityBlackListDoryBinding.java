/*
 * Holds typed references to the views of a list screen with a SmartRefreshLayout pull-to-refresh
 * container, a title bar, an image, an empty-state view and a status-bar spacer, plus one
 * BaseObservableDoryBean variable. The constructor stores each view in a final field, and a
 * subclass supplies the views.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.viewsdory.NoDataViewDory;
import com.sun.moon.dataDory.bean.BaseObservableDoryBean;

public abstract class ActivityBlackListDoryBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout attRefreshLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final NoDataViewDory flNoData;

  @NonNull
  public final ImageView ivBackBlank;

  @NonNull
  public final RecyclerView rlBlank;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View viewReStatusBar;

  /**
   * Bound variable; the subclass tracks it as observable slot 0 and marks bit 0x1 when it reports
   * a change.
   */
  public BaseObservableDoryBean mBlank;

  /**
   * Views come in field-name order and are stored unchanged.
   */
  public ActivityBlackListDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout attRefreshLayout, ConstraintLayout clTitle,
      NoDataViewDory flNoData, ImageView ivBackBlank, RecyclerView rlBlank, TextView textView,
      View viewReStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attRefreshLayout = attRefreshLayout;
    this.clTitle = clTitle;
    this.flNoData = flNoData;
    this.ivBackBlank = ivBackBlank;
    this.rlBlank = rlBlank;
    this.textView = textView;
    this.viewReStatusBar = viewReStatusBar;
  }
}
