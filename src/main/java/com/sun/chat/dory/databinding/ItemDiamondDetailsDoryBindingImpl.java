/*
 * Binds a row layout whose root is a ConstraintLayout holding two ImageViews and three TextViews,
 * all located through the view-id table below. The constructor maps six slots, passes slots 1 to 5
 * to the base class, keeps slot 0 as the root, then calls invalidateAll so one rebind is
 * scheduled. setDetails stores the bean, and executeBindings only clears the dirty flags, so a
 * binding pass writes no view content.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ItemDiamondDetailsDoryBindingImpl extends ItemDiamondDetailsDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // listed slots run 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.t0, 1);
        sViewsWithIds.put(R.id.aei, 2);
        sViewsWithIds.put(R.id.aau, 3);
        sViewsWithIds.put(R.id.aag, 4);
        sViewsWithIds.put(R.id.t5, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDiamondDetailsDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 must cover the highest slot in sViewsWithIds plus the root at slot 0; a smaller
        // count would leave no room for slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemDiamondDetailsDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried while mapBindings located the views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 1 (0x2L) is left set and hasPendingBindings
                // reports true until executeBindings runs.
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
        // 16 is the only variable id accepted; any other id leaves the binding unchanged and
        // returns false so the caller knows it was not set.
        if (16 == variableId) {
            setDetails((com.sun.moon.dataDory.bean.DiamondDetailsDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetails(@Nullable com.sun.moon.dataDory.bean.DiamondDetailsDoryBean Details) {
        // Stores the bean without setting a dirty bit or requesting a rebind, so this call on its
        // own schedules nothing.
        this.mDetails = Details;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags so hasPendingBindings turns false; no view is written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): null
    flag mapping end*/
}
