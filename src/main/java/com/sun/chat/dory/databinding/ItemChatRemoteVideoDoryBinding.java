/*
 * Declares the typed view handles for a remote chat call item layout: two ConstraintLayouts, an
 * ImageView, a ShapeableImageView and two TextViews. Each handle is final and is set once by the
 * constructor. The subclass finds the views and passes them in, and callers then read these fields
 * directly.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public abstract class ItemChatRemoteVideoDoryBinding extends ViewDataBinding {
  public final ConstraintLayout clChat;

  public final ImageView ivCallVideoLeftDory;

  public final ShapeableImageView ivRemoteChat;

  public final ConstraintLayout rlChat;

  public final TextView tvMessageRemoteChat;

  public final TextView tvTimeChat;

  /**
   * Holds the bean the row shows. It is public and not final, so the subclass setter or any caller
   * can replace it. It starts as null.
   */
  public ChatMessageBeanDoryBean mRemoteChatCall;

  /**
   * Stores each view in the order it is received. The subclass decides which mapped slot goes to
   * which parameter.
   */
  public ItemChatRemoteVideoDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChat, ImageView ivCallVideoLeftDory, ShapeableImageView ivRemoteChat,
      ConstraintLayout rlChat, TextView tvMessageRemoteChat, TextView tvTimeChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChat = clChat;
    this.ivCallVideoLeftDory = ivCallVideoLeftDory;
    this.ivRemoteChat = ivRemoteChat;
    this.rlChat = rlChat;
    this.tvMessageRemoteChat = tvMessageRemoteChat;
    this.tvTimeChat = tvTimeChat;
  }
}
