/*
 * Holds final, typed references to the views of a large layout. These include Lottie animations, a
 * ShapeableImageView, an AnimView, custom drag, gift and progress views, and a nested binding for
 * an included layout. It also declares two bean slots, one for a CallInvitationDoryBean and one
 * for a ChatMessageBeanDoryBean. A subclass resolves every view and calls the constructor, which
 * passes the binding component, root and observed-field count to ViewDataBinding before storing
 * each reference. setInvitationInfo is the only setter declared here, so a concrete subclass must
 * supply it.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.sun.chat.dory.live.gift.GiftSenderDoryView;
import com.sun.chat.dory.utilsdory.DragDoryLayout;
import com.sun.chat.dory.viewsdory.ProgressBarCircleDoryView;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.tencent.qgame.animplayer.AnimView;

public abstract class ActivityOnlineCallDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAtten;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clParentCall;

  @NonNull
  public final ConstraintLayout clPlayGift;

  @NonNull
  public final DragDoryLayout dlCall;

  @NonNull
  public final FrameLayout flBusy;

  @NonNull
  public final FrameLayout flBusyRemote;

  @NonNull
  public final FrameLayout flWindowVirtual;

  @NonNull
  public final GiftSenderDoryView giftSender;

  /**
   * This is a nested binding for an included layout, not a view. The Impl builds it with
   * LayoutVideoLineDoryBinding.bind on slot 2 and passes null when that slot is empty.
   */
  @NonNull
  public final LayoutVideoLineDoryBinding inVideo;

  @NonNull
  public final ImageView ivBgAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivDisableCallDory;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LottieAnimationView ivGiftCall;

  @NonNull
  public final ImageView ivHangUpCall;

  @NonNull
  public final ImageView ivMuteCallDory;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ShapeableImageView ivUserCall;

  @NonNull
  public final LottieAnimationView ivVideoLoading;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Typed as ImageView, as is llSwitchBusy below, so only ImageView methods apply.
   */
  @NonNull
  public final ImageView llFollow;

  @NonNull
  public final ImageView llSwitchBusy;

  /**
   * A ConstraintLayout, unlike the LinearLayout fields around it.
   */
  @NonNull
  public final ConstraintLayout llTextHintCallDory;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ProgressBarCircleDoryView plTime;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvInfoDory;

  @NonNull
  public final TextView tvNameCall;

  @NonNull
  public final TextView tvTimeBusy;

  @NonNull
  public final TextView tvTimeCall;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTime;

  @NonNull
  public final AnimView vapAnimView;

  /**
   * Written through the abstract setInvitationInfo, so code holding only this base type can set it
   * without a cast.
   */
  public CallInvitationDoryBean mInvitationInfo;

  /**
   * This class declares no setter for it; the Impl's setCall, reached through setVariable with id
   * 10, writes it. It is the only bean that the Impl's onFieldChange handles.
   */
  public ChatMessageBeanDoryBean mCall;

  /**
   * The parameter order must match the Impl's super call argument by argument. Many neighbouring
   * parameters share a type, so a swap would still compile and put the wrong view in a field.
   */
  public ActivityOnlineCallDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAtten, ConstraintLayout clParent,
      ConstraintLayout clParentCall, ConstraintLayout clPlayGift, DragDoryLayout dlCall,
      FrameLayout flBusy, FrameLayout flBusyRemote, FrameLayout flWindowVirtual,
      GiftSenderDoryView giftSender, LayoutVideoLineDoryBinding inVideo, ImageView ivBgAvatar,
      ImageView ivCamera, ImageView ivDiamond, ImageView ivDisableCallDory, ImageView ivGender,
      LottieAnimationView ivGiftCall, ImageView ivHangUpCall, ImageView ivMuteCallDory,
      ImageView ivReport, ShapeableImageView ivUserCall, LottieAnimationView ivVideoLoading,
      LinearLayout llAge, LinearLayout llBottom, ImageView llFollow, ImageView llSwitchBusy,
      ConstraintLayout llTextHintCallDory, LinearLayout llTime, ProgressBarCircleDoryView plTime,
      TextView tvAge, TextView tvInfoDory, TextView tvNameCall, TextView tvTimeBusy,
      TextView tvTimeCall, View vBg, View vTime, AnimView vapAnimView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAtten = clAtten;
    this.clParent = clParent;
    this.clParentCall = clParentCall;
    this.clPlayGift = clPlayGift;
    this.dlCall = dlCall;
    this.flBusy = flBusy;
    this.flBusyRemote = flBusyRemote;
    this.flWindowVirtual = flWindowVirtual;
    this.giftSender = giftSender;
    this.inVideo = inVideo;
    this.ivBgAvatar = ivBgAvatar;
    this.ivCamera = ivCamera;
    this.ivDiamond = ivDiamond;
    this.ivDisableCallDory = ivDisableCallDory;
    this.ivGender = ivGender;
    this.ivGiftCall = ivGiftCall;
    this.ivHangUpCall = ivHangUpCall;
    this.ivMuteCallDory = ivMuteCallDory;
    this.ivReport = ivReport;
    this.ivUserCall = ivUserCall;
    this.ivVideoLoading = ivVideoLoading;
    this.llAge = llAge;
    this.llBottom = llBottom;
    this.llFollow = llFollow;
    this.llSwitchBusy = llSwitchBusy;
    this.llTextHintCallDory = llTextHintCallDory;
    this.llTime = llTime;
    this.plTime = plTime;
    this.tvAge = tvAge;
    this.tvInfoDory = tvInfoDory;
    this.tvNameCall = tvNameCall;
    this.tvTimeBusy = tvTimeBusy;
    this.tvTimeCall = tvTimeCall;
    this.vBg = vBg;
    this.vTime = vTime;
    this.vapAnimView = vapAnimView;
  }

  /**
   * Abstract so that holders of the base type can set the invitation bean directly; the Impl only
   * stores the reference.
   */
  public abstract void setInvitationInfo(@Nullable CallInvitationDoryBean invitationInfo);
}
