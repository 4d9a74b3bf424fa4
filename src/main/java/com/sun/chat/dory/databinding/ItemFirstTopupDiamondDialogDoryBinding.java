/*
 * Declares the eleven views of a diamond purchase item (two ConstraintLayouts, two ImageViews, six
 * TextViews and a LinearLayout) together with the mDiamondStore product slot. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view once in a final field.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.ProductInfoDoryBean;

public abstract class ItemFirstTopupDiamondDialogDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBuyDiamondDory;

  @NonNull
  public final ConstraintLayout clGiveVip;

  @NonNull
  public final ImageView ivBuyDiamondTopDory;

  @NonNull
  public final ImageView ivCountryLockVipDory;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDayVip;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvGiveDiamond;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final LinearLayout vPurchased;

  /**
   * Set by the subclass's setDiamondStore and read when binding runs; it is null until then, and
   * the subclass renders that as a diamond count of 0.
   */
  public ProductInfoDoryBean mDiamondStore;

  /**
   * Parameter order is the contract with the subclass constructor, which picks each view from its
   * slot in exactly this order.
   */
  public ItemFirstTopupDiamondDialogDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBuyDiamondDory, ConstraintLayout clGiveVip,
      ImageView ivBuyDiamondTopDory, ImageView ivCountryLockVipDory, TextView tvCurrency,
      TextView tvCurrentPrice, TextView tvDayVip, TextView tvDiamond, TextView tvGiveDiamond,
      TextView tvOff, LinearLayout vPurchased) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBuyDiamondDory = clBuyDiamondDory;
    this.clGiveVip = clGiveVip;
    this.ivBuyDiamondTopDory = ivBuyDiamondTopDory;
    this.ivCountryLockVipDory = ivCountryLockVipDory;
    this.tvCurrency = tvCurrency;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDayVip = tvDayVip;
    this.tvDiamond = tvDiamond;
    this.tvGiveDiamond = tvGiveDiamond;
    this.tvOff = tvOff;
    this.vPurchased = vPurchased;
  }
}
