/*
 * Binds a local chat message item: five id'd views fill slots 1–5 of the array mapBindings builds
 * from the root, and slot 0 holds the root ConstraintLayout, kept as mboundView0. The constructor
 * casts the remaining slots into the base fields. mDirtyFlags carries the rebind state:
 * invalidateAll sets bit 1, onChangeLocalChat sets bit 0, hasPendingBindings reads it and
 * executeBindings clears it, all under the object's lock. setVariable and setLocalChat only store
 * the message bean.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public class ItemChatLocalDoryBindingImpl extends ItemChatLocalDoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot; for example, id a4l sits in slot 3 and becomes
        // rlChat, a FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ae3, 1);
        sViewsWithIds.put(R.id.vh, 2);
        sViewsWithIds.put(R.id.a4l, 3);
        sViewsWithIds.put(R.id.ac9, 4);
        sViewsWithIds.put(R.id.wl, 5);
    }
    /**
     * Root layout taken from slot 0; it has no entry in the id table and no field in the base
     * class.
     */
    public final ConstraintLayout mboundView0;

    public ItemChatLocalDoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 6 is the root plus the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemChatLocalDoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order: slot 2 becomes ivLocalAvatarChat, 5 ivRetryChat,
        // 3 rlChat, 4 tvMsgChat and 1 tvTimeChat.
        super(bindingComponent, root, 1
            , (ShapeableImageView) bindings[2]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root tag used during mapping; setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits, including the all-ones start value on the first call
                // from the constructor.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 25 is taken; other ids return false.
        if (25 == variableId) {
            setLocalChat((ChatMessageBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocalChat(ChatMessageBeanDoryBean LocalChat) {
        // Only the reference is stored; no dirty bit or rebind follows.
        this.mLocalChat = LocalChat;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocalChat((ChatMessageBeanDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLocalChat(ChatMessageBeanDoryBean LocalChat, int fieldId) {
        // Only fieldId 0 raises bit 0; other property ids report false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags to zero so hasPendingBindings is false; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // bit 0: the bound bean changed, bit 1: a full rebind was requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
