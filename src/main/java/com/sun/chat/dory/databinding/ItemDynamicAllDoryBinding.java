/*
 * Declares the view references of a feed item and the slot for its bound FeedsDTO, and leaves how
 * the item binds to a subclass. The constructor passes the binding component, root and local field
 * count up to ViewDataBinding and stores each of the twenty views in a final field, so they stay
 * fixed for the life of the binding. The concrete class implements setDynamic to fill mDynamic,
 * the field it later reads when writing the content view.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.sun.chat.dory.viewsdory.AnchorStateViewDory;
import com.sun.moon.dataDory.bean.DynamicDoryBean;

public abstract class ItemDynamicAllDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDynamicDory;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivDeleteDynamicDory;

  @NonNull
  public final ImageView ivGiftDory;

  @NonNull
  public final ShapeableImageView ivHeadPortraitDynamicDory;

  @NonNull
  public final ShapeableImageView ivHeadPortraitDynamicFrame;

  @NonNull
  public final ShapeableImageView ivImgOne;

  @NonNull
  public final ImageView ivLikeDynamicDory;

  @NonNull
  public final ImageView ivMoreDynamicDory;

  @NonNull
  public final ImageView ivReportDynamicDory;

  @NonNull
  public final AnchorStateViewDory ivStateAnchor;

  @NonNull
  public final LottieAnimationView ivVideoCallDynamicDory;

  @NonNull
  public final RecyclerView rlImgDynamic;

  @NonNull
  public final TextView tvContentDynamicDory;

  @NonNull
  public final TextView tvLikeDynamicDory;

  @NonNull
  public final TextView tvNameAnchorDynamicDory;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvSend;

  /**
   * Public and non-final because the subclass writes it in setDynamic and reads it in
   * executeBindings; it is null until set.
   */
  public DynamicDoryBean.FeedsDTO mDynamic;

  /**
   * Argument order is the contract with the subclass constructor, which picks each view from its
   * slot in this order; many arguments share a type, so swapping two TextViews or two ImageViews
   * would still compile but expose the wrong view.
   */
  public ItemDynamicAllDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clDynamicDory, ConstraintLayout clGift,
      FrameLayout flBottom, ImageView ivDeleteDynamicDory, ImageView ivGiftDory,
      ShapeableImageView ivHeadPortraitDynamicDory, ShapeableImageView ivHeadPortraitDynamicFrame,
      ShapeableImageView ivImgOne, ImageView ivLikeDynamicDory, ImageView ivMoreDynamicDory,
      ImageView ivReportDynamicDory, AnchorStateViewDory ivStateAnchor,
      LottieAnimationView ivVideoCallDynamicDory, RecyclerView rlImgDynamic,
      TextView tvContentDynamicDory, TextView tvLikeDynamicDory, TextView tvNameAnchorDynamicDory,
      TextView tvPublishTime, TextView tvSend) {
    // The subclass passes 0 here, so the base class keeps no observed local fields for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clDynamicDory = clDynamicDory;
    this.clGift = clGift;
    this.flBottom = flBottom;
    this.ivDeleteDynamicDory = ivDeleteDynamicDory;
    this.ivGiftDory = ivGiftDory;
    this.ivHeadPortraitDynamicDory = ivHeadPortraitDynamicDory;
    this.ivHeadPortraitDynamicFrame = ivHeadPortraitDynamicFrame;
    this.ivImgOne = ivImgOne;
    this.ivLikeDynamicDory = ivLikeDynamicDory;
    this.ivMoreDynamicDory = ivMoreDynamicDory;
    this.ivReportDynamicDory = ivReportDynamicDory;
    this.ivStateAnchor = ivStateAnchor;
    this.ivVideoCallDynamicDory = ivVideoCallDynamicDory;
    this.rlImgDynamic = rlImgDynamic;
    this.tvContentDynamicDory = tvContentDynamicDory;
    this.tvLikeDynamicDory = tvLikeDynamicDory;
    this.tvNameAnchorDynamicDory = tvNameAnchorDynamicDory;
    this.tvPublishTime = tvPublishTime;
    this.tvSend = tvSend;
  }

  /**
   * Abstract so the concrete binding decides what setting the feed item does, such as marking
   * dirty bits and scheduling a rebind.
   */
  public abstract void setDynamic(@Nullable DynamicDoryBean.FeedsDTO dynamic);
}
