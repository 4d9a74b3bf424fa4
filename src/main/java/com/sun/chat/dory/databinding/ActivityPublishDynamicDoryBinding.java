/*
 * Holds final, typed references to eleven views of a layout, among them an EditText, a
 * RecyclerView and a plain View, plus a mutable DynamicDoryBean slot. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding, then stores each view as
 * passed.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.moon.dataDory.bean.DynamicDoryBean;

public abstract class ActivityPublishDynamicDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBgPublish;

  @NonNull
  public final ConstraintLayout clEt;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etDynamic;

  @NonNull
  public final ImageView ivBackCoin;

  /**
   * A RecyclerView, so it shows nothing until it has both an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rlImgPublishDory;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCountSurplus;

  @NonNull
  public final TextView tvPublishDynamicDory;

  @NonNull
  public final TextView tvTipsDory;

  @NonNull
  public final View viewTopStatusBar;

  /**
   * Public and mutable; this class declares no setter for it.
   */
  public DynamicDoryBean mPublish;

  /**
   * Views are stored in the order given. Several share the TextView or ConstraintLayout type, so a
   * caller that swaps two of them still compiles.
   */
  public ActivityPublishDynamicDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBgPublish, ConstraintLayout clEt,
      ConstraintLayout clTitle, EditText etDynamic, ImageView ivBackCoin,
      RecyclerView rlImgPublishDory, TextView textView, TextView tvCountSurplus,
      TextView tvPublishDynamicDory, TextView tvTipsDory, View viewTopStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBgPublish = clBgPublish;
    this.clEt = clEt;
    this.clTitle = clTitle;
    this.etDynamic = etDynamic;
    this.ivBackCoin = ivBackCoin;
    this.rlImgPublishDory = rlImgPublishDory;
    this.textView = textView;
    this.tvCountSurplus = tvCountSurplus;
    this.tvPublishDynamicDory = tvPublishDynamicDory;
    this.tvTipsDory = tvTipsDory;
    this.viewTopStatusBar = viewTopStatusBar;
  }
}
