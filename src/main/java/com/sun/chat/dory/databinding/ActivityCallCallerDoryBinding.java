/*
 * Declares the abstract data-binding base for a second call layout, with eight final view
 * references and the bindable mDialing variable. The subclass casts the views out of its bindings
 * array and hands them to the constructor in parameter order. The constructor forwards the
 * framework arguments to ViewDataBinding and stores each view.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.chat.dory.viewsdory.GenderAgeDoryView;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;

public abstract class ActivityCallCallerDoryBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bgAvatarDory;

  @NonNull
  public final GenderAgeDoryView genderAge;

  @NonNull
  public final ShapeableImageView ivAnchorCalled;

  @NonNull
  public final ImageView ivBgAvatar;

  @NonNull
  public final ImageView ivHangUpDialing;

  @NonNull
  public final LinearLayout llHintCalled;

  @NonNull
  public final TextView tvHintWait;

  @NonNull
  public final TextView tvNameCall;

  /**
   * Written by the subclass's setDialing, and may stay null until set. Its property id is 17.
   */
  @Bindable
  public AnchorwomanDoryBean mDialing;

  /**
   * Parameter order must match the subclass's casts. Several parameters share the ImageView or
   * TextView type, so a swap would compile but bind the wrong view.
   */
  public ActivityCallCallerDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgAvatarDory, GenderAgeDoryView genderAge,
      ShapeableImageView ivAnchorCalled, ImageView ivBgAvatar, ImageView ivHangUpDialing,
      LinearLayout llHintCalled, TextView tvHintWait, TextView tvNameCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgAvatarDory = bgAvatarDory;
    this.genderAge = genderAge;
    this.ivAnchorCalled = ivAnchorCalled;
    this.ivBgAvatar = ivBgAvatar;
    this.ivHangUpDialing = ivHangUpDialing;
    this.llHintCalled = llHintCalled;
    this.tvHintWait = tvHintWait;
    this.tvNameCall = tvNameCall;
  }
}
