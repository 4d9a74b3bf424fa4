/*
 * Holds the thirteen child views of the home anchor recommendation item as final fields filled
 * once by the constructor. The views include two ConstraintLayouts, two AnchorStateViewDory
 * instances, a LottieAnimationView and a CallMinDiamondDoryView, alongside plain images and text.
 * No bindable variable is declared, so code that shows an item writes these views directly.
 * Subclasses must pass the views in exactly the parameter order below, mapping them from their own
 * slot numbers.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sun.chat.dory.viewsdory.AnchorStateViewDory;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;

public abstract class ItemRecommendAnchorHomeDoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnHide;

  @NonNull
  public final ConstraintLayout clParentDory;

  @NonNull
  public final ConstraintLayout cvContentControl;

  @NonNull
  public final ImageView ivBgAvatarControl;

  @NonNull
  public final ImageView ivBgAvatarDory;

  @NonNull
  public final LottieAnimationView ivCallRecommend;

  @NonNull
  public final ImageView ivCountry;

  /**
   * ivStateAnchor and ivStateLiveAnchor share a type, so swapping their arguments would still
   * compile but attach each field to the other view.
   */
  @NonNull
  public final AnchorStateViewDory ivStateAnchor;

  @NonNull
  public final AnchorStateViewDory ivStateLiveAnchor;

  @NonNull
  public final CallMinDiamondDoryView llMinDory;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvMoreSet;

  @NonNull
  public final TextView tvNameRecommend;

  public ItemRecommendAnchorHomeDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnHide, ConstraintLayout clParentDory,
      ConstraintLayout cvContentControl, ImageView ivBgAvatarControl, ImageView ivBgAvatarDory,
      LottieAnimationView ivCallRecommend, ImageView ivCountry, AnchorStateViewDory ivStateAnchor,
      AnchorStateViewDory ivStateLiveAnchor, CallMinDiamondDoryView llMinDory, TextView tvCountry,
      TextView tvMoreSet, TextView tvNameRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHide = btnHide;
    this.clParentDory = clParentDory;
    this.cvContentControl = cvContentControl;
    this.ivBgAvatarControl = ivBgAvatarControl;
    this.ivBgAvatarDory = ivBgAvatarDory;
    this.ivCallRecommend = ivCallRecommend;
    this.ivCountry = ivCountry;
    this.ivStateAnchor = ivStateAnchor;
    this.ivStateLiveAnchor = ivStateLiveAnchor;
    this.llMinDory = llMinDory;
    this.tvCountry = tvCountry;
    this.tvMoreSet = tvMoreSet;
    this.tvNameRecommend = tvNameRecommend;
  }
}
