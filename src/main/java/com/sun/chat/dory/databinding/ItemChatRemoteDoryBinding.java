/*
 * Holds the views of a remote chat message item and its bound bean; a subclass supplies the views,
 * and this class keeps them in final fields.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public abstract class ItemChatRemoteDoryBinding extends ViewDataBinding {
    public final ShapeableImageView ivRemoteChat;
    public final FrameLayout rlChat;
    /**
     * The only ConstraintLayout field; the subclass passes the root view itself here.
     */
    public final ConstraintLayout rlMsg;
    public final TextView tvMessageRemoteChat;
    public final TextView tvTimeChat;
    /**
     * The bound message, null until the subclass setter stores one.
     */
    public ChatMessageBeanDoryBean mRemoteChat;
    public ItemChatRemoteDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView ivRemoteChat
        , FrameLayout rlChat
        , ConstraintLayout rlMsg
        , TextView tvMessageRemoteChat
        , TextView tvTimeChat
    ) {
        // The observer count goes to ViewDataBinding before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRemoteChat = ivRemoteChat;
        this.rlChat = rlChat;
        this.rlMsg = rlMsg;
        this.tvMessageRemoteChat = tvMessageRemoteChat;
        this.tvTimeChat = tvTimeChat;
    }
}
