/*
 * Binds a purchase item to a ProductInfoDoryBean and writes only the diamond count text.
 * setDiamondStore stores the product, marks bit 0 dirty, notifies property 18 and requests a
 * rebind; executeBindings then copies and clears the flags under the lock and, when bit 0 or bit 1
 * is set, turns the Integer diamond into text. The constructor maps twelve slots, with the root in
 * slot 0 and tvDiamond in slot 1, and schedules the first pass through invalidateAll.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ItemFirstTopupDiamondDialogDoryBindingImpl extends ItemFirstTopupDiamondDialogDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ten id-mapped views take slots 2 to 11; tvDiamond in slot 1 and the root in slot 0 are
        // not listed.
        sViewsWithIds.put(R.id.io, 2);
        sViewsWithIds.put(R.id.acv, 3);
        sViewsWithIds.put(R.id.jg, 4);
        sViewsWithIds.put(R.id.sz, 5);
        sViewsWithIds.put(R.id.aae, 6);
        sViewsWithIds.put(R.id.s7, 7);
        sViewsWithIds.put(R.id.ab8, 8);
        sViewsWithIds.put(R.id.aa_, 9);
        sViewsWithIds.put(R.id.aab, 10);
        sViewsWithIds.put(R.id.afk, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFirstTopupDiamondDialogDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, tvDiamond and the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemFirstTopupDiamondDialogDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and tvDiamond have their tags cleared; tvDiamond is the one view written in
        // executeBindings.
        this.tvDiamond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 makes the first executeBindings write tvDiamond even if
                // setDiamondStore is never called.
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
        if (18 == variableId) {
            setDiamondStore((com.sun.moon.dataDory.bean.ProductInfoDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiamondStore(@Nullable com.sun.moon.dataDory.bean.ProductInfoDoryBean DiamondStore) {
        this.mDiamondStore = DiamondStore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 18 is the same id accepted in setVariable.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying then clearing under the lock means a concurrent setDiamondStore sets a new bit
        // instead of being wiped after this pass has already read the old product.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sun.moon.dataDory.bean.ProductInfoDoryBean diamondStore = mDiamondStore;
        java.lang.String javaLangStringValueOfDiamondStoreDiamond = null;
        java.lang.Integer diamondStoreDiamond = null;

        // Example: a null product or a null diamond is unboxed by safeUnbox to 0, so the text is
        // "0"; a diamond of 120 gives "120", so the text is never null or empty.
        if ((dirtyFlags & 0x3L) != 0) {



                if (diamondStore != null) {
                    // read diamondStore.diamond
                    diamondStoreDiamond = diamondStore.getDiamond();
                }


                // read String.valueOf(diamondStore.diamond)
                javaLangStringValueOfDiamondStoreDiamond = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(diamondStoreDiamond));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever the 0x3L mask matches, so even an invalidate-only pass rewrites the
            // text on a reused view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiamond, javaLangStringValueOfDiamondStoreDiamond);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field changes arrive to handle.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): diamondStore
        flag 1 (0x2L): null
    flag mapping end*/
}
