/*
 * Holds the seven views of a local call-message item and the message bean bound to it; a subclass
 * resolves and passes the views, and this class stores them once in final fields.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public abstract class ItemChatLocalVideoDoryBinding extends ViewDataBinding {
    /**
     * clChat and rlChat are both ConstraintLayout, so swapping their constructor arguments would
     * compile but bind the wrong views.
     */
    public final ConstraintLayout clChat;
    public final ImageView ivCallVideoLeftDory;
    public final ShapeableImageView ivLocalAvatarChat;
    public final ImageView ivRetryChat;
    public final ConstraintLayout rlChat;
    public final TextView tvMessageChat;
    public final TextView tvTimeChat;
    /**
     * The bound message, null until the subclass setter assigns it.
     */
    public ChatMessageBeanDoryBean mLocalChatCall;
    public ItemChatLocalVideoDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clChat
        , ImageView ivCallVideoLeftDory
        , ShapeableImageView ivLocalAvatarChat
        , ImageView ivRetryChat
        , ConstraintLayout rlChat
        , TextView tvMessageChat
        , TextView tvTimeChat
    ) {
        // The observer count goes to ViewDataBinding before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clChat = clChat;
        this.ivCallVideoLeftDory = ivCallVideoLeftDory;
        this.ivLocalAvatarChat = ivLocalAvatarChat;
        this.ivRetryChat = ivRetryChat;
        this.rlChat = rlChat;
        this.tvMessageChat = tvMessageChat;
        this.tvTimeChat = tvTimeChat;
    }
}
