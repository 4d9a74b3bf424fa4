/*
 * Holds typed, final references to the views of one layout, one nested binding for an included
 * section, and a slot for a UserDoryEntity, so screen code can reach views without findViewById. A
 * concrete subclass locates the views and passes them all to the constructor. The constructor
 * hands the bookkeeping arguments to ViewDataBinding and stores each reference once.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.db.UserDoryEntity;

public abstract class ActivityCallVirtualOverDoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFollowAnchor;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * A binding object, not a view: the included layout's own views are reached through it, and the
   * subclass registers it so that its rebinds run along with this one's.
   */
  @NonNull
  public final LayoutEndCallDiamondBottomDoryBinding inDiamondCallEndBottom;

  @NonNull
  public final ImageView ivBgCall;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivReportTop;

  @NonNull
  public final ShapeableImageView ivUserCall;

  @NonNull
  public final LinearLayout llBuyEnd;

  @NonNull
  public final LinearLayout llCallMore;

  @NonNull
  public final LinearLayout llDiamond;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlAnchorAvatar;

  @NonNull
  public final TextView tvCallMore;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNameCall;

  @NonNull
  public final TextView tvTimeEndTop;

  /**
   * The subclass's setter writes this field; nothing in this class reads it.
   */
  public UserDoryEntity mEnd;

  /**
   * Every view is passed by position, so the parameter order must match the subclass's call
   * argument for argument; _localFieldCount tells ViewDataBinding how many observable slots to
   * track.
   */
  public ActivityCallVirtualOverDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnFollowAnchor, ConstraintLayout clTop,
      LayoutEndCallDiamondBottomDoryBinding inDiamondCallEndBottom, ImageView ivBgCall,
      ImageView ivFinish, ImageView ivReportTop, ShapeableImageView ivUserCall,
      LinearLayout llBuyEnd, LinearLayout llCallMore, LinearLayout llDiamond,
      LinearLayout llDuration, LinearLayout llTop, RelativeLayout rlAnchorAvatar,
      TextView tvCallMore, TextView tvDuration, TextView tvNameCall, TextView tvTimeEndTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollowAnchor = btnFollowAnchor;
    this.clTop = clTop;
    this.inDiamondCallEndBottom = inDiamondCallEndBottom;
    this.ivBgCall = ivBgCall;
    this.ivFinish = ivFinish;
    this.ivReportTop = ivReportTop;
    this.ivUserCall = ivUserCall;
    this.llBuyEnd = llBuyEnd;
    this.llCallMore = llCallMore;
    this.llDiamond = llDiamond;
    this.llDuration = llDuration;
    this.llTop = llTop;
    this.rlAnchorAvatar = rlAnchorAvatar;
    this.tvCallMore = tvCallMore;
    this.tvDuration = tvDuration;
    this.tvNameCall = tvNameCall;
    this.tvTimeEndTop = tvTimeEndTop;
  }
}
