/*
 * Maps this voice item's views into a six-slot array, passes them by index to the base
 * constructor, and tracks rebinding in one dirty-flag word. invalidateAll, called at the end of
 * construction, leaves the flags at 0x2 and requests a rebind. executeBindings resets the flags to
 * zero without touching any view. Only variable id 24 is accepted, and a change to field 0 of the
 * observed bean sets bit 0x1.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public class ItemChatRemoteVoiceDoryBindingImpl extends ItemChatRemoteVoiceDoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id its array slot, 1 through 5; slot 0 is kept for the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ae3, 1);
        sViewsWithIds.put(R.id.wb, 2);
        sViewsWithIds.put(R.id.z3, 3);
        sViewsWithIds.put(R.id.xv, 4);
        sViewsWithIds.put(R.id.aeo, 5);
    }
    // views
    public final ConstraintLayout mboundView0;

    public ItemChatRemoteVoiceDoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 6 covers the root plus the five id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemChatRemoteVoiceDoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through sViewsWithIds: R.id.z3 sits at 3, so bindings[3] becomes llChat; R.id.xv
        // at 4 becomes ivVoice; and R.id.aeo at 5 becomes tvVoiceRemoteChat.
        super(bindingComponent, root, 1
            , (ShapeableImageView) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves mLeftVoice as it was.
        if (24 == variableId) {
            setLeftVoice((ChatMessageBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLeftVoice(ChatMessageBeanDoryBean LeftVoice) {
        this.mLeftVoice = LeftVoice;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeftVoice((ChatMessageBeanDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLeftVoice(ChatMessageBeanDoryBean LeftVoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0x1 so that a pending 0x2 bit from invalidateAll is kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftVoice
        flag 1 (0x2L): null
    flag mapping end*/
}
