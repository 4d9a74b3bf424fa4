/*
 * Builds the concrete binding for that layout. A static table maps view IDs and one included
 * layout to slots in an 18-entry array, mapBindings fills that array from the inflated tree, and
 * the constructor casts each slot into the base class's fields. invalidateAll and changes reported
 * by the included binding set bits in mDirtyFlags, and executeBindings clears those bits and
 * pushes values to the included binding.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ActivityCallVirtualOverDoryBindingImpl extends ActivityCallVirtualOverDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 hosts the include, whose binding lands in slot 2 and uses
        // R.layout.gq. Slots 0 and 1 are missing from sViewsWithIds, so mapBindings finds those
        // views by tag.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"layout_end_call_diamond_bottom_dory"},
            new int[] {2},
            new int[] {R.layout.gq});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rt, 3);
        sViewsWithIds.put(R.id.kg, 4);
        sViewsWithIds.put(R.id.a4e, 5);
        sViewsWithIds.put(R.id.xe, 6);
        sViewsWithIds.put(R.id.a00, 7);
        sViewsWithIds.put(R.id.ach, 8);
        sViewsWithIds.put(R.id.h3, 9);
        sViewsWithIds.put(R.id.zb, 10);
        sViewsWithIds.put(R.id.ae5, 11);
        sViewsWithIds.put(R.id.aap, 12);
        sViewsWithIds.put(R.id.z2, 13);
        sViewsWithIds.put(R.id.a_j, 14);
        sViewsWithIds.put(R.id.wk, 15);
        sViewsWithIds.put(R.id.tk, 16);
        sViewsWithIds.put(R.id.z0, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCallVirtualOverDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indexes must agree with the static tables. For example, btnFollowAnchor reads slot 9,
     * which sViewsWithIds gives to R.id.h3. A wrong index throws ClassCastException. The 1 passed
     * to super is a single observable slot, which onFieldChange treats as the included binding.
     */
    public ActivityCallVirtualOverDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.sun.chat.dory.databinding.LayoutEndCallDiamondBottomDoryBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        setContainedBinding(this.inDiamondCallEndBottom);
        // These views were found by their tags, so the tags are cleared once the references are
        // held.
        this.llDiamond.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call replaces that
        // value with 0x4, so the first pass takes the full-refresh path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 bit, which is harmless because
                // executeBindings handles the included binding on every pass.
                mDirtyFlags = 0x4L;
        }
        inDiamondCallEndBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included binding counts as pending here, because executeBindings
        // runs it.
        if (inDiamondCallEndBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable ID returns false, so the caller knows this layout has no such
        // variable.
        if (21 == variableId) {
            setEnd((com.sun.moon.dataDory.db.UserDoryEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity only, without setting a dirty bit or requesting a rebind.
     */
    public void setEnd(@Nullable com.sun.moon.dataDory.db.UserDoryEntity End) {
        this.mEnd = End;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInDiamondCallEndBottom((com.sun.chat.dory.databinding.LayoutEndCallDiamondBottomDoryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInDiamondCallEndBottom(com.sun.chat.dory.databinding.LayoutEndCallDiamondBottomDoryBinding InDiamondCallEndBottom, int fieldId) {
        // Field ID 0 means the whole included binding changed. Setting 0x1 and returning true lets
        // ViewDataBinding schedule a rebind; other IDs return false and are ignored.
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
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change that arrives mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x4, so the included binding's bottom
        // variable is reset to null; a lone 0x1 skips this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.inDiamondCallEndBottom.setBottom(null);
        }
        // Runs on every pass and flushes the included binding's own pending work.
        executeBindingsOn(inDiamondCallEndBottom);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inDiamondCallEndBottom
        flag 2 (0x4L): null
    flag mapping end*/
}
