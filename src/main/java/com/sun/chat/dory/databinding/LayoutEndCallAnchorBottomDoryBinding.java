/*
 * Holds the RecyclerView of the end-of-call anchor panel and a bindable CallRecordsDoryBeanBean in
 * mAnchor. The constructor stores only the list view, and subclasses implement setAnchor to update
 * the bean.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean;

public abstract class LayoutEndCallAnchorBottomDoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlEndCallBottom;

  @Bindable
  public CallRecordsDoryBeanBean mAnchor;

  public LayoutEndCallAnchorBottomDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlEndCallBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEndCallBottom = rlEndCallBottom;
  }

  public abstract void setAnchor(@Nullable CallRecordsDoryBeanBean anchor);
}
