/*
 * Declares the typed views of a payment channel country item: an ImageView, a LinearLayout and a
 * TextView, all fixed at construction. It also holds a mutable mCountry reference typed as
 * PayChannelBeanDoryBean.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.PayChannelBeanDoryBean;

public abstract class ItemCountryPayDoryBinding extends ViewDataBinding {
  public final ImageView ivCountry;

  public final LinearLayout llCountry;

  public final TextView tvCountry;

  /**
   * Starts as null. Unlike the home country binding, this base type declares no setter for it.
   */
  public PayChannelBeanDoryBean mCountry;

  public ItemCountryPayDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCountry, LinearLayout llCountry, TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountry = ivCountry;
    this.llCountry = llCountry;
    this.tvCountry = tvCountry;
  }
}
