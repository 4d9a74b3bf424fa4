/*
 * Holds the typed views of a remote voice message item, fixed at construction: an avatar
 * ShapeableImageView, an ImageView, a LinearLayout and two TextViews. It also holds a mutable
 * mLeftVoice bean reference that starts null and can be reassigned through the subclass setter.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public abstract class ItemChatRemoteVoiceDoryBinding extends ViewDataBinding {
  public final ShapeableImageView ivRemoteChat;

  public final ImageView ivVoice;

  public final LinearLayout llChat;

  public final TextView tvTimeChat;

  public final TextView tvVoiceRemoteChat;

  public ChatMessageBeanDoryBean mLeftVoice;

  /**
   * Assigns the five views in parameter order. Which mapped slot feeds which parameter is chosen
   * by the subclass.
   */
  public ItemChatRemoteVoiceDoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivRemoteChat, ImageView ivVoice,
      LinearLayout llChat, TextView tvTimeChat, TextView tvVoiceRemoteChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemoteChat = ivRemoteChat;
    this.ivVoice = ivVoice;
    this.llChat = llChat;
    this.tvTimeChat = tvTimeChat;
    this.tvVoiceRemoteChat = tvVoiceRemoteChat;
  }
}
