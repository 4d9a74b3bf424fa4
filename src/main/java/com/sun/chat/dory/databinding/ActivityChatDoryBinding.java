/*
 * Holds typed, final references to a layout built around two RecyclerViews, an EditText and
 * several image views, plus one nested binding and a slot for a ChatMessageBeanDoryBean. Unlike
 * ActivityCallVirtualOverDoryBinding, it declares its setter as abstract, so callers can supply
 * the bean through this type while the concrete subclass decides how the bean reaches the views.
 * The constructor forwards the bookkeeping arguments to ViewDataBinding and stores each reference
 * once.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.chat.dory.utilsdory.FitsSystemWindowsDoryView;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public abstract class ActivityChatDoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSendChat;

  /**
   * Typed as FitsSystemWindowsDoryView, so code that needs that class's own methods can use this
   * field without a cast.
   */
  @NonNull
  public final FitsSystemWindowsDoryView clBottom;

  @NonNull
  public final ConstraintLayout clTitleChatDory;

  @NonNull
  public final ConstraintLayout clVipBuy;

  @NonNull
  public final ImageView emjChat;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final FrameLayout flEssay;

  /**
   * A binding object, not a view: the subclass fills it by binding a view it found, and the
   * included layout's views are reached through it.
   */
  @NonNull
  public final LayoutEssayChatDoryBinding ilEssay;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView ivBackChat;

  @NonNull
  public final ImageView ivBuyVipChatDory;

  /**
   * A LottieAnimationView rather than a plain ImageView, so it can play an animation as well as
   * show an image.
   */
  @NonNull
  public final LottieAnimationView ivCallChatDory;

  @NonNull
  public final ImageView ivDeleteChat;

  @NonNull
  public final ImageView ivDiamondChat;

  @NonNull
  public final ImageView ivDiamondChat2;

  @NonNull
  public final ImageView ivGiftChat;

  @NonNull
  public final ImageView ivGiftChat2;

  @NonNull
  public final ImageView ivReportChat;

  @NonNull
  public final ConstraintLayout llChat;

  @NonNull
  public final LinearLayout llChatBottom;

  @NonNull
  public final LinearLayout llView2;

  @NonNull
  public final SmartRefreshLayout refreshLayoutChat;

  @NonNull
  public final RecyclerView rlChat;

  @NonNull
  public final RecyclerView rlEmotion;

  @NonNull
  public final TextView tvBuyVipChatDory;

  @NonNull
  public final TextView tvDoryVipBuyChatHint;

  /**
   * The only view whose content the concrete subclass sets; its executeBindings writes the chat's
   * name here.
   */
  @NonNull
  public final TextView tvNameTitleDory;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vChatOcclusion;

  @NonNull
  public final View viewTopStatusBar;

  /**
   * Holds the last bean passed to setChat; executeBindings reads it once per pass.
   */
  public ChatMessageBeanDoryBean mChat;

  /**
   * Every view is passed by position, so the argument order must match the subclass's call
   * exactly; _localFieldCount tells ViewDataBinding how many observable slots to track.
   */
  public ActivityChatDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSendChat, FitsSystemWindowsDoryView clBottom, ConstraintLayout clTitleChatDory,
      ConstraintLayout clVipBuy, ImageView emjChat, EditText etChat, FrameLayout flEssay,
      LayoutEssayChatDoryBinding ilEssay, ImageView imgChat, ImageView ivBackChat,
      ImageView ivBuyVipChatDory, LottieAnimationView ivCallChatDory, ImageView ivDeleteChat,
      ImageView ivDiamondChat, ImageView ivDiamondChat2, ImageView ivGiftChat,
      ImageView ivGiftChat2, ImageView ivReportChat, ConstraintLayout llChat,
      LinearLayout llChatBottom, LinearLayout llView2, SmartRefreshLayout refreshLayoutChat,
      RecyclerView rlChat, RecyclerView rlEmotion, TextView tvBuyVipChatDory,
      TextView tvDoryVipBuyChatHint, TextView tvNameTitleDory, View vBottomLine, View vChatOcclusion,
      View viewTopStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendChat = btnSendChat;
    this.clBottom = clBottom;
    this.clTitleChatDory = clTitleChatDory;
    this.clVipBuy = clVipBuy;
    this.emjChat = emjChat;
    this.etChat = etChat;
    this.flEssay = flEssay;
    this.ilEssay = ilEssay;
    this.imgChat = imgChat;
    this.ivBackChat = ivBackChat;
    this.ivBuyVipChatDory = ivBuyVipChatDory;
    this.ivCallChatDory = ivCallChatDory;
    this.ivDeleteChat = ivDeleteChat;
    this.ivDiamondChat = ivDiamondChat;
    this.ivDiamondChat2 = ivDiamondChat2;
    this.ivGiftChat = ivGiftChat;
    this.ivGiftChat2 = ivGiftChat2;
    this.ivReportChat = ivReportChat;
    this.llChat = llChat;
    this.llChatBottom = llChatBottom;
    this.llView2 = llView2;
    this.refreshLayoutChat = refreshLayoutChat;
    this.rlChat = rlChat;
    this.rlEmotion = rlEmotion;
    this.tvBuyVipChatDory = tvBuyVipChatDory;
    this.tvDoryVipBuyChatHint = tvDoryVipBuyChatHint;
    this.tvNameTitleDory = tvNameTitleDory;
    this.vBottomLine = vBottomLine;
    this.vChatOcclusion = vChatOcclusion;
    this.viewTopStatusBar = viewTopStatusBar;
  }

  /**
   * The concrete subclass also starts observing the bean here, so later property changes on the
   * bean update the title without another call.
   */
  public abstract void setChat(@Nullable ChatMessageBeanDoryBean chat);
}
