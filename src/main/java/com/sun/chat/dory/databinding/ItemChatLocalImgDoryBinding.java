/*
 * Holds the image, avatar and time views of a local image message item, plus its bound bean, all
 * supplied by a subclass's constructor.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public abstract class ItemChatLocalImgDoryBinding extends ViewDataBinding {
    public final ShapeableImageView ivChat;
    public final ShapeableImageView ivLocalAvatarChat;
    public final TextView tvTimeChat;
    /**
     * The bound message, null until the subclass's setter stores one.
     */
    public ChatMessageBeanDoryBean mLocalImgChat;
    public ItemChatLocalImgDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView ivChat
        , ShapeableImageView ivLocalAvatarChat
        , TextView tvTimeChat
    ) {
        // The base class receives the observer count first; the final view fields are then set
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChat = ivChat;
        this.ivLocalAvatarChat = ivLocalAvatarChat;
        this.tvTimeChat = tvTimeChat;
    }
}
