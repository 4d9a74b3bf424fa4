/*
 * Abstract view holder for a store screen: a banner, a list, two text views, back and details
 * buttons, and a status bar spacer. All are assigned once in the constructor and annotated
 * non-null.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory;

public abstract class ActivityDiamondStoreDoryBinding extends ViewDataBinding {
  @NonNull
  public final BannerDory bannerDiamond;

  @NonNull
  public final ImageView ivBackDiamond;

  @NonNull
  public final ImageView ivDiamondDetailsDory;

  @NonNull
  public final RecyclerView rlDiamondStore;

  @NonNull
  public final TextView tvBuyDiamond;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final View viewTopStatusBar;

  public ActivityDiamondStoreDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BannerDory bannerDiamond, ImageView ivBackDiamond,
      ImageView ivDiamondDetailsDory, RecyclerView rlDiamondStore, TextView tvBuyDiamond,
      TextView tvDiamond, View viewTopStatusBar) {
    // Each argument is stored in the final field of the same name; the generated subclass passes 0
    // local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerDiamond = bannerDiamond;
    this.ivBackDiamond = ivBackDiamond;
    this.ivDiamondDetailsDory = ivDiamondDetailsDory;
    this.rlDiamondStore = rlDiamondStore;
    this.tvBuyDiamond = tvBuyDiamond;
    this.tvDiamond = tvDiamond;
    this.viewTopStatusBar = viewTopStatusBar;
  }
}
