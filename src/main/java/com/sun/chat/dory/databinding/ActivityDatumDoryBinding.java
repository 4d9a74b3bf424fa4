/*
 * Holds typed, final references to one layout's views (image views, text views and
 * ConstraintLayout containers) plus a public slot for a UserExtraBeanDoryBean, so screen code
 * reaches them without lookups. No setter is declared for the bean. The constructor forwards the
 * bookkeeping arguments to ViewDataBinding and stores each reference once.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.UserExtraBeanDoryBean;

public abstract class ActivityDatumDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDateDatum;

  @NonNull
  public final ConstraintLayout clGenderDatum;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clNameDatum;

  @NonNull
  public final ImageView ivBackDatum;

  @NonNull
  public final ImageView ivExitNameDory;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ConstraintLayout llBioDatum;

  @NonNull
  public final ConstraintLayout rlAvatarDatum;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDateDatum;

  @NonNull
  public final TextView tvGenderDatum;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvNameDatum;

  @NonNull
  public final TextView tvSelfHint;

  @NonNull
  public final View viewTopStatusBar;

  /**
   * No setter is declared in this class, so the field is assigned directly or by a subclass; this
   * class never reads it.
   */
  public UserExtraBeanDoryBean mUser;

  /**
   * Every view is passed by position, so argument order must match the caller's exactly; swapping
   * two TextView arguments would still compile but bind the wrong views.
   */
  public ActivityDatumDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDateDatum, ConstraintLayout clGenderDatum, View clNameDatum,
      ImageView ivBackDatum, ImageView ivExitNameDory, ShapeableImageView ivUserAvatar,
      ConstraintLayout llBioDatum, ConstraintLayout rlAvatarDatum, TextView textView,
      TextView tvDateDatum, TextView tvGenderDatum, TextView tvIntro, TextView tvNameDatum,
      TextView tvSelfHint, View viewTopStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDateDatum = clDateDatum;
    this.clGenderDatum = clGenderDatum;
    this.clNameDatum = clNameDatum;
    this.ivBackDatum = ivBackDatum;
    this.ivExitNameDory = ivExitNameDory;
    this.ivUserAvatar = ivUserAvatar;
    this.llBioDatum = llBioDatum;
    this.rlAvatarDatum = rlAvatarDatum;
    this.textView = textView;
    this.tvDateDatum = tvDateDatum;
    this.tvGenderDatum = tvGenderDatum;
    this.tvIntro = tvIntro;
    this.tvNameDatum = tvNameDatum;
    this.tvSelfHint = tvSelfHint;
    this.viewTopStatusBar = viewTopStatusBar;
  }
}
