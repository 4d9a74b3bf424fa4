/*
 * Abstract binding for a list item layout. The constructor stores six views in final fields, one
 * of them the item's root, and forwards the root and local field count to ViewDataBinding. The
 * @Bindable mBlack holds the item's bean.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.BlackListBeanDoryBean;

public abstract class ItemBlackListDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCallBlack;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivDeleteBlack;

  @NonNull
  public final ShapeableImageView ivUserCallBlack;

  @NonNull
  public final TextView tvNameBlack;

  @NonNull
  public final TextView tvTime;

  @Bindable
  public BlackListBeanDoryBean mBlack;

  /**
   * The subclass passes its slot-0 root view as clCallBlack, so this field is the layout root
   * itself.
   */
  public ItemBlackListDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCallBlack, ConstraintLayout clContent, ImageView ivDeleteBlack,
      ShapeableImageView ivUserCallBlack, TextView tvNameBlack, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCallBlack = clCallBlack;
    this.clContent = clContent;
    this.ivDeleteBlack = ivDeleteBlack;
    this.ivUserCallBlack = ivUserCallBlack;
    this.tvNameBlack = tvNameBlack;
    this.tvTime = tvTime;
  }
}
