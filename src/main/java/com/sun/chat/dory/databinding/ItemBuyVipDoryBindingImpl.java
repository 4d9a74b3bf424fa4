/*
 * Fills the VIP purchase row from a ProductInfoDoryBean by writing the bean's title into
 * tvDiamond. The constructor gathers eight view slots, gives them to the parent and marks a full
 * refresh as pending. setVipStore, called directly or through setVariable with id 50, sets bit 0
 * of mDirtyFlags and requests a rebind. executeBindings takes and clears the flags under the
 * binding's lock before setting the text.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBuyVipDoryBindingImpl extends ItemBuyVipDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to bindings slots 2 through 7. Slot 0 is the root, which here is
        // flBuyDiamondDory itself, and slot 1 is tvDiamond. The count 8 passed to mapBindings
        // covers slots 0 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.land.chat.dory.R.id.xu, 2);
        sViewsWithIds.put(com.land.chat.dory.R.id.a7z, 3);
        sViewsWithIds.put(com.land.chat.dory.R.id.ab7, 4);
        sViewsWithIds.put(com.land.chat.dory.R.id.z1, 5);
        sViewsWithIds.put(com.land.chat.dory.R.id.ads, 6);
        sViewsWithIds.put(com.land.chat.dory.R.id.adt, 7);
    }

    public ItemBuyVipDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemBuyVipDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes straight to flBuyDiamondDory, so unlike the diamond rows, this class keeps
        // no separate root field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.flBuyDiamondDory.setTag(null);
        this.tvDiamond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone replaces the all-ones initial value. It falls inside the 0x3 mask,
                // so the first pass writes the title even when no bean is set.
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
        // Only id 50 is accepted, which is the same id passed to notifyPropertyChanged in
        // setVipStore. Any other id returns false.
        if (50 == variableId) {
            setVipStore((com.sun.moon.dataDory.bean.ProductInfoDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVipStore(@Nullable com.sun.moon.dataDory.bean.ProductInfoDoryBean VipStore) {
        this.mVipStore = VipStore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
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
            // The snapshot and the clear happen in one locked step, so a bit set by a concurrent
            // setter lands either in this pass or in the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sun.moon.dataDory.bean.ProductInfoDoryBean vipStore = mVipStore;
        java.lang.String vipStoreTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, the title stays null and is passed to the text adapter as it
                // is. No default text is substituted here.
                if (vipStore != null) {
                    // read vipStore.title
                    vipStoreTitle = vipStore.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiamond, vipStoreTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipStore
        flag 1 (0x2L): null
    flag mapping end*/
}
