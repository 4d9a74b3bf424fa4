/*
 * Holds the four child views of an anchor call recommendation item as final fields set once from
 * the constructor; they include a Lottie animation view and an AnchorStateViewDory. No bindable
 * variables are declared, so a subclass only has to supply the views in this parameter order.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sun.chat.dory.viewsdory.AnchorStateViewDory;

public abstract class ItemRecommendAnchorCallDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParentDory;

  @NonNull
  public final ImageView ivBgAvatarDory;

  @NonNull
  public final LottieAnimationView ivCallRecommend;

  @NonNull
  public final AnchorStateViewDory ivStateAnchor;

  public ItemRecommendAnchorCallDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParentDory, ImageView ivBgAvatarDory,
      LottieAnimationView ivCallRecommend, AnchorStateViewDory ivStateAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParentDory = clParentDory;
    this.ivBgAvatarDory = ivBgAvatarDory;
    this.ivCallRecommend = ivCallRecommend;
    this.ivStateAnchor = ivStateAnchor;
  }
}
