/*
 * Abstract view holder used by AnchorImageActivityDory, holding the photo banner, the back and
 * report images, the thumbnail strip and the status bar spacer in final fields set by the
 * constructor.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory;

public abstract class ActivityImgDoryBinding extends ViewDataBinding {
  @NonNull
  public final BannerDory bannerPhoto;

  @NonNull
  public final ImageView ivBackPhoto;

  @NonNull
  public final ImageView ivReportTop;

  @NonNull
  public final RecyclerView rlBottomDory;

  @NonNull
  public final View viewTopStatusBar;

  public ActivityImgDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerDory bannerPhoto, ImageView ivBackPhoto, ImageView ivReportTop,
      RecyclerView rlBottomDory, View viewTopStatusBar) {
    // The fields are assigned after the superclass constructor returns, so they are still null
    // while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPhoto = bannerPhoto;
    this.ivBackPhoto = ivBackPhoto;
    this.ivReportTop = ivReportTop;
    this.rlBottomDory = rlBottomDory;
    this.viewTopStatusBar = viewTopStatusBar;
  }
}
