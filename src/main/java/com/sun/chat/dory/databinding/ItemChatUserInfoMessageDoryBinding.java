/*
 * Declares the nine typed views of a user info card item: a ConstraintLayout, two
 * ShapeableImageViews, an ImageView, a LinearLayout and four TextViews. All nine are final and set
 * once by the constructor. The bound value, mUserInfo, is typed as BaseDoryBean rather than as a
 * chat message bean, and it stays mutable.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.BaseDoryBean;

public abstract class ItemChatUserInfoMessageDoryBinding extends ViewDataBinding {
  public final ConstraintLayout clChatAnchorInfoCardDory;

  public final ImageView ivFollow;

  public final ShapeableImageView ivPortrait;

  public final ShapeableImageView ivPortraitFrame;

  public final LinearLayout llFollow;

  public final TextView tvAboutMe;

  public final TextView tvFollow;

  public final TextView tvName;

  public final TextView tvSelf;

  /**
   * Starts as null and can be replaced at any time because it is public and not final.
   */
  public BaseDoryBean mUserInfo;

  /**
   * Copies the nine views in the order passed. The subclass picks the mapped slot for each one.
   */
  public ItemChatUserInfoMessageDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clChatAnchorInfoCardDory, ImageView ivFollow,
      ShapeableImageView ivPortrait, ShapeableImageView ivPortraitFrame, LinearLayout llFollow,
      TextView tvAboutMe, TextView tvFollow, TextView tvName, TextView tvSelf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChatAnchorInfoCardDory = clChatAnchorInfoCardDory;
    this.ivFollow = ivFollow;
    this.ivPortrait = ivPortrait;
    this.ivPortraitFrame = ivPortraitFrame;
    this.llFollow = llFollow;
    this.tvAboutMe = tvAboutMe;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvSelf = tvSelf;
  }
}
