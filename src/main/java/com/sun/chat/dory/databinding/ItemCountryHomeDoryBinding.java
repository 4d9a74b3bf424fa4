/*
 * Declares the typed views of a country item for a home screen: a lock ImageView, a LinearLayout
 * and a TextView, all fixed at construction. It also holds a mutable CountryDoryBean reference.
 * Unlike the neighbouring bindings, it declares setCountry abstractly, so code holding only this
 * base type can assign the bean.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.CountryDoryBean;

public abstract class ItemCountryHomeDoryBinding extends ViewDataBinding {
  public final ImageView ivCountryLock;

  public final LinearLayout llCountry;

  public final TextView tvCountry;

  public CountryDoryBean mCountry;

  public ItemCountryHomeDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCountryLock, LinearLayout llCountry, TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountryLock = ivCountryLock;
    this.llCountry = llCountry;
    this.tvCountry = tvCountry;
  }

  /**
   * Lets callers set the bean through the base type. The subclass provides the body.
   */
  public abstract void setCountry(CountryDoryBean country);
}
