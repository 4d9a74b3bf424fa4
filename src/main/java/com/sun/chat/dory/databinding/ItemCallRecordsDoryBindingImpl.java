/*
 * Ties a call record row to a CallRecordsDoryBeanBean without writing any bean value into its
 * views. The constructor passes nine view slots to the parent and declares one observed local
 * field. onFieldChange routes a change on local field 0 to onChangeRecords, which sets bit 0 of
 * mDirtyFlags, and executeBindings only clears the flags. setRecords, reached directly or through
 * setVariable with id 40, stores the reference and nothing more.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCallRecordsDoryBindingImpl extends ItemCallRecordsDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps layout view ids to bindings slots 1 through 8. Slot 0 is the root, clCallRecords.
        // The count 9 passed to mapBindings covers slots 0 through 8.
        sViewsWithIds.put(com.land.chat.dory.R.id.xg, 1);
        sViewsWithIds.put(com.land.chat.dory.R.id.wx, 2);
        sViewsWithIds.put(com.land.chat.dory.R.id.iz, 3);
        sViewsWithIds.put(com.land.chat.dory.R.id.aca, 4);
        sViewsWithIds.put(com.land.chat.dory.R.id.aac, 5);
        sViewsWithIds.put(com.land.chat.dory.R.id.abc, 6);
        sViewsWithIds.put(com.land.chat.dory.R.id.aap, 7);
        sViewsWithIds.put(com.land.chat.dory.R.id.sb, 8);
    }

    public ItemCallRecordsDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemCallRecordsDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is why onFieldChange accepts local
        // field id 0. The views then arrive by position; for example, slot 8 becomes
        // ivCallRecords.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.sun.chat.dory.viewsdory.AnchorStateViewDory) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.clCallRecords.setTag(null);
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
        if (40 == variableId) {
            setRecords((com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only. No dirty bit is set and no rebind is requested, so calling this
     * does not by itself schedule executeBindings.
     */
    public void setRecords(@Nullable com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean Records) {
        this.mRecords = Records;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local field id returns false, which tells the caller that the change was not
        // used.
        switch (localFieldId) {
            case 0 :
                return onChangeRecords((com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRecords(com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean Records, int fieldId) {
        // Only field id 0 marks the record dirty and returns true. Other field ids return false
        // and leave the flags as they are.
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
        // Clearing the flags makes hasPendingBindings return false until the next invalidateAll or
        // record change. No view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): records
        flag 1 (0x2L): null
    flag mapping end*/
}
