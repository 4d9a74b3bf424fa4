/*
 * Abstract view holder for a screen with a refresh layout, an empty-state view, a back button, a
 * list and a status bar spacer; a generated subclass finds the views and passes them in.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.viewsdory.NoDataViewDory;

public abstract class ActivityDiamondDetailDoryBinding extends ViewDataBinding {
  public final SmartRefreshLayout attRefreshLayout;

  public final NoDataViewDory flNoData;

  public final ImageView ivBackDetail;

  public final RecyclerView rlDetails;

  public final View viewTopStatusBar;

  public ActivityDiamondDetailDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout attRefreshLayout, NoDataViewDory flNoData,
      ImageView ivBackDetail, RecyclerView rlDetails, View viewTopStatusBar) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.attRefreshLayout = attRefreshLayout;
    this.flNoData = flNoData;
    this.ivBackDetail = ivBackDetail;
    this.rlDetails = rlDetails;
    this.viewTopStatusBar = viewTopStatusBar;
  }
}
