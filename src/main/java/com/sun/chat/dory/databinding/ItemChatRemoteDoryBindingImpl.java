/*
 * Binds a remote chat message item: four id'd views fill slots 1–4 of the array mapBindings builds
 * from the root. The root in slot 0 becomes the base field rlMsg rather than a separate field.
 * mDirtyFlags carries the rebind state: invalidateAll sets bit 1, onChangeRemoteChat sets bit 0,
 * hasPendingBindings reads it and executeBindings clears it, all under the object's lock.
 * setRemoteChat only stores the bean.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public class ItemChatRemoteDoryBindingImpl extends ItemChatRemoteDoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot; for example, wb goes to slot 2 and becomes
        // ivRemoteChat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ae3, 1);
        sViewsWithIds.put(R.id.wb, 2);
        sViewsWithIds.put(R.id.a4l, 3);
        sViewsWithIds.put(R.id.ac7, 4);
    }

    public ItemChatRemoteDoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the root plus four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemChatRemoteDoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as rlMsg; slot 3 (id a4l) is the FrameLayout rlChat and slot
        // 4 (id ac7) is tvMessageRemoteChat.
        super(bindingComponent, root, 1
            , (ShapeableImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the tag on the root, reached here through rlMsg; setRootTag then ties this
        // binding to it.
        rlMsg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags; on the constructor's call this turns the all-ones start
                // value into 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, flags of 0x1 after a bean change give true, and 0 after executeBindings
        // gives false.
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
        // Only id 41 is handled; other ids return false.
        if (41 == variableId) {
            setRemoteChat((ChatMessageBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRemoteChat(ChatMessageBeanDoryBean RemoteChat) {
        // Only the reference is stored; no dirty bit is raised.
        this.mRemoteChat = RemoteChat;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRemoteChat((ChatMessageBeanDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRemoteChat(ChatMessageBeanDoryBean RemoteChat, int fieldId) {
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
            // Clears all bits; the views are left as they were.
            mDirtyFlags = 0;
        }
    }
    // bit 0: the bound bean changed, bit 1: a full rebind was requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
