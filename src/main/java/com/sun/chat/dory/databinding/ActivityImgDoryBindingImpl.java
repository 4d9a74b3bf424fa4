/*
 * Binds a layout whose root is a ConstraintLayout to five child views: a BannerDory, two
 * ImageViews, a RecyclerView and a plain View. The parent binding exposes these views through its
 * fields. The first constructor maps the inflated tree into a six-slot array, and the second
 * constructor unpacks that array by index, so the indices in the static table must match the casts
 * there. The class declares no bindable variables, so the dirty flag only records that a rebind is
 * pending, and executeBindings clears it without writing to any view.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ActivityImgDoryBindingImpl extends ActivityImgDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // five ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_photo, 1);
        sViewsWithIds.put(R.id.iv_back_photo, 2);
        sViewsWithIds.put(R.id.iv_report_top, 3);
        sViewsWithIds.put(R.id.rl_bottom_dory, 4);
        sViewsWithIds.put(R.id.view_top_status_bar, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityImgDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityImgDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then links the root back to this
        // binding, and invalidateAll marks it dirty so the first rebind is scheduled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses; it replaces the all-ones starting value
                // rather than being OR-ed into it.
                mDirtyFlags = 0x1L;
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
        // No variable id is accepted, so every call returns false.
        variableSet = false;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: with no variables there are no view values to
            // compute, and hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, but the initializer runs before the constructor body, so the
     * constructor's invalidateAll call then sets it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
