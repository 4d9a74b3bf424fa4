/*
 * Declares the abstract data-binding base for a call layout, with one final, non-null field for
 * each of 24 views and the bindable mCalled variable. The subclass pulls the views out of the
 * inflated hierarchy and passes them, in parameter order, to the constructor. The constructor
 * forwards the framework arguments to ViewDataBinding and stores each view. Other code then reads
 * these fields directly instead of looking views up by id.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.chat.dory.viewsdory.AibCallWaitDoryView;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;
import com.sun.chat.dory.viewsdory.CallWaitDoryView;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;

/**
 * The subclass supplies the variable setter, dirty flags and executeBindings. This type only
 * exposes the views and the bound variable.
 */
public abstract class ActivityCallCalleeDoryBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bgAvatarDory;

  @NonNull
  public final CallWaitDoryView callWait;

  @NonNull
  public final AibCallWaitDoryView callWaitAib;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flWait;

  @NonNull
  public final ShapeableImageView ivAnchorCalled;

  @NonNull
  public final ImageView ivAnswerCalled;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBgAnswerCalled;

  @NonNull
  public final ImageView ivBgAvatar1;

  @NonNull
  public final ImageView ivBgAvatar2;

  @NonNull
  public final ImageView ivHangUpCalled;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ShapeableImageView ivUserCalled;

  @NonNull
  public final CallMinDiamondDoryView llMinDory;

  @NonNull
  public final TextView tvFreeDory;

  @NonNull
  public final TextView tvHangUp;

  @NonNull
  public final TextView tvHintWait;

  @NonNull
  public final TextView tvNameCall;

  @NonNull
  public final TextView tvPickCallee;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public CallInvitationDoryBean mCalled;

  /**
   * Parameter order must match the order in which the subclass casts entries of its bindings
   * array. Many parameters share the ImageView or TextView type, so swapping two would compile and
   * silently bind the wrong view.
   */
  public ActivityCallCalleeDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgAvatarDory, CallWaitDoryView callWait, AibCallWaitDoryView callWaitAib,
      ConstraintLayout clContent, FrameLayout flWait, ShapeableImageView ivAnchorCalled,
      ImageView ivAnswerCalled, ImageView ivAvatar, ImageView ivBgAnswerCalled,
      ImageView ivBgAvatar1, ImageView ivBgAvatar2, ImageView ivHangUpCalled, ImageView ivLeft,
      ImageView ivLine, ImageView ivRight, ImageView ivTop, ShapeableImageView ivUserCalled,
      CallMinDiamondDoryView llMinDory, TextView tvFreeDory, TextView tvHangUp, TextView tvHintWait,
      TextView tvNameCall, TextView tvPickCallee, TextView tvTitle) {
    // Gives the base class the binding component, the root view and the number of observable local
    // fields it must track. The subclass passes 0, since it registers none.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgAvatarDory = bgAvatarDory;
    this.callWait = callWait;
    this.callWaitAib = callWaitAib;
    this.clContent = clContent;
    this.flWait = flWait;
    this.ivAnchorCalled = ivAnchorCalled;
    this.ivAnswerCalled = ivAnswerCalled;
    this.ivAvatar = ivAvatar;
    this.ivBgAnswerCalled = ivBgAnswerCalled;
    this.ivBgAvatar1 = ivBgAvatar1;
    this.ivBgAvatar2 = ivBgAvatar2;
    this.ivHangUpCalled = ivHangUpCalled;
    this.ivLeft = ivLeft;
    this.ivLine = ivLine;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.ivUserCalled = ivUserCalled;
    this.llMinDory = llMinDory;
    this.tvFreeDory = tvFreeDory;
    this.tvHangUp = tvHangUp;
    this.tvHintWait = tvHintWait;
    this.tvNameCall = tvNameCall;
    this.tvPickCallee = tvPickCallee;
    this.tvTitle = tvTitle;
  }
}
