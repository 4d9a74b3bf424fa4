/*
 * Holds the two views of a chat emoticon item, a LinearLayout and a TextView, each assigned once
 * by the constructor, plus the mEm bean field that the subclass sets.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public abstract class ItemEmoticonChatDoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmoticon;

  @NonNull
  public final TextView tvEmoticonChat;

  public ItemEmoticonChatDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmoticon, TextView tvEmoticonChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmoticon = llEmoticon;
    this.tvEmoticonChat = tvEmoticonChat;
  }

  /**
   * Written by the subclass's setEm; null until then.
   */
  public ChatMessageBeanDoryBean mEm;
}
