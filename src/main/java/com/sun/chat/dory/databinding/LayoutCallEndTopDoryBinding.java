/*
 * Holds ten views of the end-of-call top panel as final fields, plus a bindable
 * CallInvitationDoryBean in mCallInfo. The constructor only stores the views in its parameter
 * order. setCallInfo is left to subclasses, which decide how a change to mCallInfo is signalled.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.CallInvitationDoryBean;

public abstract class LayoutCallEndTopDoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFollowAnchor;

  @NonNull
  public final ConstraintLayout clConParent;

  @NonNull
  public final ImageView ivConsumeCard;

  @NonNull
  public final ImageView ivConsumeDiamond;

  @NonNull
  public final ImageView ivUserCall;

  @NonNull
  public final TextView tvBusyCallHint;

  @NonNull
  public final TextView tvConsumeEndTop;

  @NonNull
  public final TextView tvGifEndTop;

  @NonNull
  public final TextView tvSurplusEndTop;

  @NonNull
  public final TextView tvTimeEndTop;

  /**
   * Read and written by subclasses; the implementation assigns it in setCallInfo before marking
   * the binding dirty.
   */
  @Bindable
  public CallInvitationDoryBean mCallInfo;

  public LayoutCallEndTopDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFollowAnchor, ConstraintLayout clConParent, ImageView ivConsumeCard,
      ImageView ivConsumeDiamond, ImageView ivUserCall, TextView tvBusyCallHint,
      TextView tvConsumeEndTop, TextView tvGifEndTop, TextView tvSurplusEndTop,
      TextView tvTimeEndTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollowAnchor = btnFollowAnchor;
    this.clConParent = clConParent;
    this.ivConsumeCard = ivConsumeCard;
    this.ivConsumeDiamond = ivConsumeDiamond;
    this.ivUserCall = ivUserCall;
    this.tvBusyCallHint = tvBusyCallHint;
    this.tvConsumeEndTop = tvConsumeEndTop;
    this.tvGifEndTop = tvGifEndTop;
    this.tvSurplusEndTop = tvSurplusEndTop;
    this.tvTimeEndTop = tvTimeEndTop;
  }

  public abstract void setCallInfo(@Nullable CallInvitationDoryBean callInfo);
}
