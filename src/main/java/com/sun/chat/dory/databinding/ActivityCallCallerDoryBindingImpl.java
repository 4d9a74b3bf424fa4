/*
 * Binds a layout by having mapBindings fill a 9-slot array, with the root at slot 0 and eight
 * id-mapped views at slots 1 to 8, then casting the slots into the base fields. It declares one
 * observable local field, and onFieldChange routes changes in slot 0 to onChangeDialing, which
 * sets bit 0x1 of mDirtyFlags. invalidateAll uses bit 0x2 instead. executeBindings only clears the
 * flags, so neither bit updates any view.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ActivityCallCallerDoryBindingImpl extends ActivityCallCallerDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its bindings-array slot. The slots must match the casts in the
        // second constructor: for example, slot 5 becomes genderAge and slot 8 becomes
        // ivHangUpDialing.
        sViewsWithIds.put(R.id.gb, 1);
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.ql, 3);
        sViewsWithIds.put(R.id.ach, 4);
        sViewsWithIds.put(R.id.p1, 5);
        sViewsWithIds.put(R.id.zl, 6);
        sViewsWithIds.put(R.id.abf, 7);
        sViewsWithIds.put(R.id.u5, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCallCallerDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityCallCallerDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 1 observable local field, which onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.sun.chat.dory.viewsdory.GenderAgeDoryView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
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
        // 17 is the variable id of "dialing"
        if (17 == variableId) {
            // The value is cast to AnchorwomanDoryBean, so a value of another type throws
            // ClassCastException, while null passes through.
            setDialing((com.sun.moon.dataDory.bean.AnchorwomanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialing(@Nullable com.sun.moon.dataDory.bean.AnchorwomanDoryBean Dialing) {
        // No updateRegistration call is made here, so this setter does not subscribe to the bean's
        // changes. It also sets no dirty bit and requests no rebind.
        this.mDialing = Dialing;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Only slot 0 exists, and any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeDialing((com.sun.moon.dataDory.bean.AnchorwomanDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDialing(com.sun.moon.dataDory.bean.AnchorwomanDoryBean Dialing, int fieldId) {
        // fieldId 0 is the data-binding id for a change to the whole object. A change to a single
        // property returns false here.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing keeps the 0x2 bit if a full refresh is still pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears both bits without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialing
        flag 1 (0x2L): null
    flag mapping end*/
}
