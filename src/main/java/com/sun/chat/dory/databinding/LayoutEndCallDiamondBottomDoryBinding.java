/*
 * Holds the RecyclerView of the end-of-call diamond panel and a bindable CallRecordsDoryBeanBean
 * in mBottom. The constructor stores only the list view, and subclasses implement setBottom to
 * update the bean.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean;

public abstract class LayoutEndCallDiamondBottomDoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlEndCallBottom;

  @Bindable
  public CallRecordsDoryBeanBean mBottom;

  public LayoutEndCallDiamondBottomDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlEndCallBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEndCallBottom = rlEndCallBottom;
  }

  public abstract void setBottom(@Nullable CallRecordsDoryBeanBean bottom);
}
