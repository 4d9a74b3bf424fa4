/*
 * Holds typed references to the six views of a chat gift item, plus the BaseDoryBean gift
 * variable. The subclass resolves the views and passes them in, and this constructor only stores
 * each one in its final field.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.BaseDoryBean;

public abstract class ItemGiftChatDoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clGift;

  @NonNull
  public final android.widget.ImageView ivGiftChat;

  @NonNull
  public final android.widget.ImageView ivGiftDiamond;

  @NonNull
  public final android.widget.LinearLayout llDiamond;

  @NonNull
  public final android.widget.TextView tvDiamondGift;

  @NonNull
  public final android.widget.TextView tvLoad;

  /**
   * A plain field written by setGift in the subclass; nothing here observes it or reacts when it
   * changes.
   */
  public BaseDoryBean mGift;

  public ItemGiftChatDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clGift, android.widget.ImageView ivGiftChat,
      android.widget.ImageView ivGiftDiamond, android.widget.LinearLayout llDiamond,
      android.widget.TextView tvDiamondGift, android.widget.TextView tvLoad) {
    // The local field count goes straight to ViewDataBinding, which sizes its table of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGift = clGift;
    this.ivGiftChat = ivGiftChat;
    this.ivGiftDiamond = ivGiftDiamond;
    this.llDiamond = llDiamond;
    this.tvDiamondGift = tvDiamondGift;
    this.tvLoad = tvLoad;
  }
}
