/*
 * Declares the seven views of a follow list item and the mAt user slot. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding and stores each view once
 * in a final field, so the views cannot be replaced after construction.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.sun.chat.dory.viewsdory.AnchorStateViewDory;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;

public abstract class ItemFollowDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAtt;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LottieAnimationView ivAttFollow;

  @NonNull
  public final AnchorStateViewDory ivStateAtt;

  @NonNull
  public final ShapeableImageView ivUserAtt;

  @NonNull
  public final TextView tvNameFollow;

  @NonNull
  public final TextView tvSelf;

  /**
   * Views arrive in this parameter order; passing tvSelf where tvNameFollow belongs would still
   * compile, since both are TextViews, but would expose the wrong view.
   */
  public ItemFollowDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAtt, ConstraintLayout clContent, LottieAnimationView ivAttFollow,
      AnchorStateViewDory ivStateAtt, ShapeableImageView ivUserAtt, TextView tvNameFollow,
      TextView tvSelf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAtt = clAtt;
    this.clContent = clContent;
    this.ivAttFollow = ivAttFollow;
    this.ivStateAtt = ivStateAtt;
    this.ivUserAtt = ivUserAtt;
    this.tvNameFollow = tvNameFollow;
    this.tvSelf = tvSelf;
  }

  /**
   * Holds a UserShowsDTO; nothing in this class writes it, so it stays null until a subclass sets
   * it.
   */
  public RecommendBeanDoryBean.UserShowsDTO mAt;
}
