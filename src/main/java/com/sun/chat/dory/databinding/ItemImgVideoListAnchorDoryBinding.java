/*
 * Holds typed references to the four views of an anchor image/video list item and the same two
 * String variables as the details item, mBlur and mVideo; the constructor only stores the
 * references it receives.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImgVideoListAnchorDoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clParent;

  @NonNull
  public final android.widget.ImageView ivLockVip;

  @NonNull
  public final android.widget.ImageView ivPlayVideo;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivVideo;

  /**
   * Written by setBlur in the subclass and stored as given.
   */
  public String mBlur;

  public String mVideo;

  public ItemImgVideoListAnchorDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clParent,
      android.widget.ImageView ivLockVip, android.widget.ImageView ivPlayVideo,
      com.google.android.material.imageview.ShapeableImageView ivVideo) {
    // The observed-field count is passed on before the four views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivLockVip = ivLockVip;
    this.ivPlayVideo = ivPlayVideo;
    this.ivVideo = ivVideo;
  }
}
