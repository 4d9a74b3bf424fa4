/*
 * Concrete binding for the list item. mapBindings fills a six-slot array; the root
 * ConstraintLayout at slot 0 serves as the clCallBlack field instead of a separate mboundView0,
 * and the other five slots come from the id table. A local field count of 1 gives the bean one
 * observable slot. A whole-bean change reported through onFieldChange sets bit 0x1, invalidateAll
 * sets 0x2, and executeBindings clears both under the object's lock.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ItemBlackListDoryBindingImpl extends ItemBlackListDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.xf, 1);
        sViewsWithIds.put(R.id.iz, 2);
        sViewsWithIds.put(R.id.acg, 3);
        sViewsWithIds.put(R.id.ae0, 4);
        sViewsWithIds.put(R.id.t1, 5);
    }

    public ItemBlackListDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemBlackListDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared through its field, because this binding has no mboundView0.
        this.clCallBlack.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and queues the first rebind.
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
        // Only variable id 6 is handled, and other ids return false.
        if (6 == variableId) {
            setBlack((com.sun.moon.dataDory.bean.BlackListBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlack(@Nullable com.sun.moon.dataDory.bean.BlackListBeanDoryBean Black) {
        // Only stores the bean: no dirty bit is set and no rebind is queued.
        this.mBlack = Black;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the bean slot sized by the count of 1 given to the parent. Any
                // other id falls through to false.
                return onChangeBlack((com.sun.moon.dataDory.bean.BlackListBeanDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBlack(com.sun.moon.dataDory.bean.BlackListBeanDoryBean Black, int fieldId) {
        // 0 means every property of the bean changed
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps a pending 0x2 invalidation intact while it adds the bean bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Setting the flags to 0 drops both bits at once, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
