/*
 * Base binding for the recommend-head layout. It keeps the BannerDory view as a final field and
 * passes the binding component, root and observed-field count up to ViewDataBinding.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory;

public abstract class LayoutRecommendHeadDoryBinding extends ViewDataBinding {
  @NonNull
  public final BannerDory bannerOneHome;

  public LayoutRecommendHeadDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerDory bannerOneHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerOneHome = bannerOneHome;
  }
}
