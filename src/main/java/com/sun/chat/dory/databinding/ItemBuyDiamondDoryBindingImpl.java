/*
 * Fills the diamond purchase row that includes llBuy from a ProductInfoDoryBean and writes only
 * the bean's diamond count, into tvDiamond. The constructor gathers ten view slots, hands them to
 * the parent and marks a full refresh as pending. setDiamondStore, called directly or through
 * setVariable with id 18, sets bit 0 of mDirtyFlags and requests a rebind. executeBindings takes
 * and clears the flags under the binding's lock and then sets the text.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBuyDiamondDoryBindingImpl extends ItemBuyDiamondDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to bindings slots 2 through 9. Slots 0 and 1, the root and
        // tvDiamond, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.land.chat.dory.R.id.io, 2);
        sViewsWithIds.put(com.land.chat.dory.R.id.s7, 3);
        sViewsWithIds.put(com.land.chat.dory.R.id.ab8, 4);
        sViewsWithIds.put(com.land.chat.dory.R.id.yz, 5);
        sViewsWithIds.put(com.land.chat.dory.R.id.ads, 6);
        sViewsWithIds.put(com.land.chat.dory.R.id.adt, 7);
        sViewsWithIds.put(com.land.chat.dory.R.id.wo, 8);
        sViewsWithIds.put(com.land.chat.dory.R.id.acv, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBuyDiamondDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers slots 0 through 9 and must grow when the table above grows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemBuyDiamondDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent by position: slot 5 becomes llBuy, slot 8 becomes
        // ivSelectDiamondDory and slot 9 becomes tvOff. Any change to a slot number needs the
        // matching cast changed too.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags of the two views tied to an expression are cleared once captured, before
        // invalidateAll queues the first pass.
        this.tvDiamond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value with bit 1 alone. The 0x3 mask
                // below still matches bit 1, so the text is written even if no bean was ever set.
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
        // Id 18 matches the id sent to notifyPropertyChanged. Other ids change nothing and return
        // false, which tells the caller that the variable does not belong to this binding.
        if (18 == variableId) {
            setDiamondStore((com.sun.moon.dataDory.bean.ProductInfoDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiamondStore(@Nullable com.sun.moon.dataDory.bean.ProductInfoDoryBean DiamondStore) {
        this.mDiamondStore = DiamondStore;
        synchronized(this) {
            // Bit 0 is set before the notify and the rebind request, so the pass they trigger sees
            // the new bean as dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sun.moon.dataDory.bean.ProductInfoDoryBean diamondStore = mDiamondStore;
        java.lang.Integer diamondStoreDiamond = null;
        java.lang.String stringValueOfDiamondStoreDiamond = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (diamondStore != null) {
                    // read diamondStore.diamond
                    diamondStoreDiamond = diamondStore.getDiamond();
                }


                // read String.valueOf(diamondStore.diamond)
                stringValueOfDiamondStoreDiamond = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(diamondStoreDiamond));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiamond, stringValueOfDiamondStoreDiamond);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): diamondStore
        flag 1 (0x2L): null
    flag mapping end*/
}
