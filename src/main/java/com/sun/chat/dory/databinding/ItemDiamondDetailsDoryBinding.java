/*
 * Declares the typed views of a diamond details item: two ImageViews and three TextViews, each
 * final and set once by the constructor. It also holds a mutable DiamondDetailsDoryBean reference
 * that callers or a subclass can assign.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.DiamondDetailsDoryBean;

public abstract class ItemDiamondDetailsDoryBinding extends ViewDataBinding {
  public final ImageView ivD;

  public final ImageView ivDiamond;

  public final TextView tvDiamond;

  public final TextView tvFinishedTimeDory;

  public final TextView tvType;

  /**
   * Public and not final, and null until something assigns it.
   */
  public DiamondDetailsDoryBean mDetails;

  /**
   * Stores the five views in the order received.
   */
  public ItemDiamondDetailsDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivD, ImageView ivDiamond, TextView tvDiamond,
      TextView tvFinishedTimeDory, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivD = ivD;
    this.ivDiamond = ivDiamond;
    this.tvDiamond = tvDiamond;
    this.tvFinishedTimeDory = tvFinishedTimeDory;
    this.tvType = tvType;
  }
}
