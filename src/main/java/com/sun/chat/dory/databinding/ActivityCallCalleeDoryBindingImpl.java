/*
 * Binds the call layout by letting mapBindings walk the inflated views once and fill a 25-slot
 * array. Slot 0 is the root and slots 1 to 24 are the views whose ids sViewsWithIds maps; the
 * constructor casts each slot into the matching base-class field. The variable 'called' can be set
 * through setVariable or setCalled, but executeBindings pushes nothing into the views and only
 * clears the dirty flags. mDirtyFlags is guarded by synchronizing on the binding and drives
 * hasPendingBindings.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ActivityCallCalleeDoryBindingImpl extends ActivityCallCalleeDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. The slots must agree with
        // the indexes the second constructor casts: for example, slot 1 becomes bgAvatarDory and
        // slot 23 becomes callWait.
        sViewsWithIds.put(R.id.gb, 1);
        sViewsWithIds.put(R.id.oo, 2);
        sViewsWithIds.put(R.id.qx, 3);
        sViewsWithIds.put(R.id.iz, 4);
        sViewsWithIds.put(R.id.ur, 5);
        sViewsWithIds.put(R.id.wm, 6);
        sViewsWithIds.put(R.id.x6, 7);
        sViewsWithIds.put(R.id.ae_, 8);
        sViewsWithIds.put(R.id.v0, 9);
        sViewsWithIds.put(R.id.rm, 10);
        sViewsWithIds.put(R.id.ql, 11);
        sViewsWithIds.put(R.id.rn, 12);
        sViewsWithIds.put(R.id.xi, 13);
        sViewsWithIds.put(R.id.ach, 14);
        sViewsWithIds.put(R.id.abf, 15);
        sViewsWithIds.put(R.id.u4, 16);
        sViewsWithIds.put(R.id.rk, 17);
        sViewsWithIds.put(R.id.qs, 18);
        sViewsWithIds.put(R.id.zr, 19);
        sViewsWithIds.put(R.id.ad1, 20);
        sViewsWithIds.put(R.id.abb, 21);
        sViewsWithIds.put(R.id.aax, 22);
        sViewsWithIds.put(R.id.hh, 23);
        sViewsWithIds.put(R.id.hi, 24);
    }
    /**
     * This is the root ConstraintLayout from slot 0. It needs no id entry because mapBindings
     * places the root at index 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCallCalleeDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: the root plus the 24 mapped views. It must be large enough for the
        // highest index used, which is 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ActivityCallCalleeDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observable local fields, then casts each slot to the type the base
        // constructor expects. A slot whose view has a different type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.sun.chat.dory.viewsdory.CallWaitDoryView) bindings[23]
            , (com.sun.chat.dory.viewsdory.AibCallWaitDoryView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (com.sun.chat.dory.viewsdory.CallMinDiamondDoryView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's marker tag that mapBindings used to find it. setRootTag then stores
        // this binding on the root so it can be fetched back from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones. It replaces that
        // value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Assigning it, rather than OR-ing it in, also drops
                // any other bits.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id of "called"
        if (12 == variableId) {
            // A value of another type throws ClassCastException here, while null passes through.
            setCalled((com.sun.moon.dataDory.bean.CallInvitationDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCalled(@Nullable com.sun.moon.dataDory.bean.CallInvitationDoryBean Called) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mCalled = Called;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
