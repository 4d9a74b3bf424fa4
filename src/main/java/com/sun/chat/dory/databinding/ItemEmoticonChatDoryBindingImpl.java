/*
 * Connects a chat emoticon row to a ChatMessageBeanDoryBean: the root LinearLayout is slot 0 and
 * the TextView is found by id as slot 1. setEm only stores the bean, and executeBindings only
 * clears the dirty flags, so a binding pass writes no view. The base class is given one local
 * field slot, and onFieldChange sends changes on slot 0 to onChangeEm, which sets bit 0 when the
 * bean reports that all its properties changed.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ItemEmoticonChatDoryBindingImpl extends ItemEmoticonChatDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the TextView is listed; the root takes slot 0, so mapBindings needs 2 slots.
        sViewsWithIds.put(R.id.aas, 1);
    }

    public ItemEmoticonChatDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemEmoticonChatDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the bean, the only local field id that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.llEmoticon.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the only variable id accepted; any other id returns false.
        if (20 == variableId) {
            setEm((com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEm(@Nullable com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean Em) {
        // Neither sets a dirty bit nor requests a rebind.
        this.mEm = Em;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Any other localFieldId falls through to return false.
            case 0 :
                return onChangeEm((com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the base class a rebind is needed; a change to a single named property
     * (nonzero fieldId) returns false and leaves the flags as they are.
     */
    public final boolean onChangeEm(com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean Em, int fieldId) {
        // field id 0 means any property of the bean changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): em
        flag 1 (0x2L): null
    flag mapping end*/
}
