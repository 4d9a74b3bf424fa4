/*
 * Declares the view fields for a message list item and the bindable MessageListBeanDoryBean held
 * in mMsg. The constructor only stores the six views it is given. Subclasses supply setMsg and the
 * view lookup that produces those views.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.MessageListBeanDoryBean;

public abstract class ItemMessageDoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParentMessage;

  @NonNull
  public final ImageView ivHeadMsg;

  @NonNull
  public final TextView tvContentMsg;

  @NonNull
  public final TextView tvCountMsg;

  @NonNull
  public final TextView tvNameMsg;

  @NonNull
  public final TextView tvTimeMsg;

  /**
   * Held for subclasses to read and write; the implementation's setMsg assigns it before
   * requesting a rebind.
   */
  @Bindable
  public MessageListBeanDoryBean mMsg;

  public ItemMessageDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParentMessage, ImageView ivHeadMsg, TextView tvContentMsg,
      TextView tvCountMsg, TextView tvNameMsg, TextView tvTimeMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParentMessage = clParentMessage;
    this.ivHeadMsg = ivHeadMsg;
    this.tvContentMsg = tvContentMsg;
    this.tvCountMsg = tvCountMsg;
    this.tvNameMsg = tvNameMsg;
    this.tvTimeMsg = tvTimeMsg;
  }

  public abstract void setMsg(@Nullable MessageListBeanDoryBean msg);
}
