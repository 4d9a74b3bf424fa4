/*
 * Holds typed references to the seven views of an anchor image/video details item and two String
 * variables, mBlur and mVideo. The subclass locates the views and this constructor assigns each to
 * its final field.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImgVideoDetailsAnchorDoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clParent;

  @NonNull
  public final android.widget.ImageView ivAnchorVideoMoreDory;

  @NonNull
  public final android.widget.ImageView ivLockVip;

  @NonNull
  public final android.widget.ImageView ivPlayVideo;

  /**
   * The only ShapeableImageView among these views; the subclass fills it from slot 1.
   */
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivVideo;

  @NonNull
  public final android.widget.ImageView ivVideoMore;

  @NonNull
  public final android.widget.TextView tvAnchorVideoMoreDory;

  /**
   * Set through setBlur in the subclass and stored as given, null included.
   */
  public String mBlur;

  /**
   * Set through setVideo in the subclass; nothing here reads it.
   */
  public String mVideo;

  public ItemImgVideoDetailsAnchorDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clParent,
      android.widget.ImageView ivAnchorVideoMoreDory, android.widget.ImageView ivLockVip,
      android.widget.ImageView ivPlayVideo,
      com.google.android.material.imageview.ShapeableImageView ivVideo,
      android.widget.ImageView ivVideoMore, android.widget.TextView tvAnchorVideoMoreDory) {
    // The local field count reaches ViewDataBinding first; the view assignments after it only copy
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivAnchorVideoMoreDory = ivAnchorVideoMoreDory;
    this.ivLockVip = ivLockVip;
    this.ivPlayVideo = ivPlayVideo;
    this.ivVideo = ivVideo;
    this.ivVideoMore = ivVideoMore;
    this.tvAnchorVideoMoreDory = tvAnchorVideoMoreDory;
  }
}
