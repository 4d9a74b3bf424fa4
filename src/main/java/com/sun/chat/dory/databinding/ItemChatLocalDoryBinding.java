/*
 * Holds the views of a local chat message item and the message bean bound to it; a subclass
 * resolves the views and passes them in, and this class only keeps them.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public abstract class ItemChatLocalDoryBinding extends ViewDataBinding {
    public final ShapeableImageView ivLocalAvatarChat;
    public final ImageView ivRetryChat;
    public final FrameLayout rlChat;
    public final TextView tvMsgChat;
    public final TextView tvTimeChat;
    /**
     * The bound message, written by the subclass's setter and null until then.
     */
    public ChatMessageBeanDoryBean mLocalChat;
    public ItemChatLocalDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView ivLocalAvatarChat
        , ImageView ivRetryChat
        , FrameLayout rlChat
        , TextView tvMsgChat
        , TextView tvTimeChat
    ) {
        // Passes the observer-slot count to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLocalAvatarChat = ivLocalAvatarChat;
        this.ivRetryChat = ivRetryChat;
        this.rlChat = rlChat;
        this.tvMsgChat = tvMsgChat;
        this.tvTimeChat = tvTimeChat;
    }
}
