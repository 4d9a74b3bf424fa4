/*
 * Declares the abstract data-binding base for a layout built from three included layouts and five
 * plain views. Each include is exposed as its own binding object rather than as a view. The two
 * bindable variables, mEnd and mCallInfo, are stored here and written by the subclass. The
 * subclass's executeBindings forwards mEnd to both bottom includes and mCallInfo to the top
 * include.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean;

public abstract class ActivityCallOverDoryBinding extends ViewDataBinding {

  /**
   * This is a child binding for an included layout, not a view. The subclass attaches it with
   * setContainedBinding and forwards invalidation and pending checks to it.
   */
  @NonNull
  public final LayoutEndCallAnchorBottomDoryBinding inAnchorCallEndBottom;

  @NonNull
  public final LayoutEndCallDiamondBottomDoryBinding inDiamondCallEndBottom;

  @NonNull
  public final LayoutCallEndTopDoryBinding inTop;

  @NonNull
  public final ImageView ivBgCall;

  @NonNull
  public final ImageView ivReportTop;

  @NonNull
  public final LinearLayout llAnchor;

  @NonNull
  public final LinearLayout llConfirmEnd;

  @NonNull
  public final LinearLayout llDiamond;

  @NonNull
  public final LinearLayout llTop;

  /**
   * The record bean passed to both bottom includes. The subclass observes it as local field 3.
   */
  @Bindable
  public CallRecordsDoryBeanBean mEnd;

  @Bindable
  public CallInvitationDoryBean mCallInfo;

  /**
   * Included bindings come first, matching the subclass's casts of slots 6, 5 and 4 in that order.
   */
  public ActivityCallOverDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutEndCallAnchorBottomDoryBinding inAnchorCallEndBottom,
      LayoutEndCallDiamondBottomDoryBinding inDiamondCallEndBottom,
      LayoutCallEndTopDoryBinding inTop, ImageView ivBgCall, ImageView ivReportTop,
      LinearLayout llAnchor, LinearLayout llConfirmEnd, LinearLayout llDiamond,
      LinearLayout llTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inAnchorCallEndBottom = inAnchorCallEndBottom;
    this.inDiamondCallEndBottom = inDiamondCallEndBottom;
    this.inTop = inTop;
    this.ivBgCall = ivBgCall;
    this.ivReportTop = ivReportTop;
    this.llAnchor = llAnchor;
    this.llConfirmEnd = llConfirmEnd;
    this.llDiamond = llDiamond;
    this.llTop = llTop;
  }

  /**
   * Abstract here so that code holding the base type can set callInfo. The subclass's setter also
   * sets bit 0x10 and requests a rebind.
   */
  public abstract void setCallInfo(@Nullable CallInvitationDoryBean callInfo);
}
