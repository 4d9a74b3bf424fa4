/*
 * Holds typed references to the fifteen views of a live recommendation item and its
 * RecommendBeanDoryBean variable. The implementing subclass supplies the views already resolved,
 * and this constructor stores each in a final field, in the order of its parameters.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;

public abstract class ItemLiveRecommendDoryBinding extends ViewDataBinding {
  /**
   * Typed as a TextView, so only TextView methods are reachable through this reference.
   */
  @NonNull
  public final android.widget.TextView btnHide;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clParentDory;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cvContentControl;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivBgAvatarControl;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivBgAvatarDory;

  @NonNull
  public final android.widget.ImageView ivEyes;

  @NonNull
  public final android.widget.ImageView ivLevelDory;

  @NonNull
  public final android.widget.ImageView ivPk;

  /**
   * The same custom AnchorStateViewDory type that the follow item binding casts one of its views
   * to.
   */
  @NonNull
  public final com.sun.chat.dory.viewsdory.AnchorStateViewDory ivStateAnchor;

  @NonNull
  public final android.widget.TextView tvLiveLang;

  /**
   * A custom underline text view from the com.sun.moon.basicsDory.lj package.
   */
  @NonNull
  public final com.sun.moon.basicsDory.lj.UnderlineTextViewDory tvMoreSet;

  @NonNull
  public final android.widget.TextView tvNameLive;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvView;

  /**
   * Takes the whole RecommendBeanDoryBean, whereas the follow item binding takes its nested
   * UserShowsDTO.
   */
  public RecommendBeanDoryBean mRecommend;

  public ItemLiveRecommendDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView btnHide,
      androidx.constraintlayout.widget.ConstraintLayout clParentDory,
      androidx.constraintlayout.widget.ConstraintLayout cvContentControl,
      com.google.android.material.imageview.ShapeableImageView ivBgAvatarControl,
      com.google.android.material.imageview.ShapeableImageView ivBgAvatarDory,
      android.widget.ImageView ivEyes, android.widget.ImageView ivLevelDory,
      android.widget.ImageView ivPk, com.sun.chat.dory.viewsdory.AnchorStateViewDory ivStateAnchor,
      android.widget.TextView tvLiveLang, com.sun.moon.basicsDory.lj.UnderlineTextViewDory tvMoreSet,
      android.widget.TextView tvNameLive, android.widget.TextView tvTips,
      android.widget.TextView tvTitle, android.widget.TextView tvView) {
    // The observed-field count goes to ViewDataBinding before any of the fifteen view fields is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHide = btnHide;
    this.clParentDory = clParentDory;
    this.cvContentControl = cvContentControl;
    this.ivBgAvatarControl = ivBgAvatarControl;
    this.ivBgAvatarDory = ivBgAvatarDory;
    this.ivEyes = ivEyes;
    this.ivLevelDory = ivLevelDory;
    this.ivPk = ivPk;
    this.ivStateAnchor = ivStateAnchor;
    this.tvLiveLang = tvLiveLang;
    this.tvMoreSet = tvMoreSet;
    this.tvNameLive = tvNameLive;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
  }
}
