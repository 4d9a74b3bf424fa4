/*
 * Data binding implementation for a layout whose root is a LinearLayout with 15 id-bearing views.
 * The static sViewsWithIds table assigns each view id a slot, and mapBindings fills a 16-slot
 * array from the inflated tree. The second constructor then hands those slots to the superclass in
 * its parameter order. The only variable accepted is id 46, which is stored through setUser;
 * executeBindings clears the dirty flags and writes nothing to the views.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ActivityDatumDoryBindingImpl extends ActivityDatumDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the array that mapBindings builds; slot 0 is reserved for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_gender_datum, 1);
        sViewsWithIds.put(R.id.iv_exit_name_dory, 2);
        sViewsWithIds.put(R.id.iv_user_avatar, 3);
        sViewsWithIds.put(R.id.text_view, 4);
        sViewsWithIds.put(R.id.tv_date_datum, 5);
        sViewsWithIds.put(R.id.tv_gender_datum, 6);
        sViewsWithIds.put(R.id.tv_intro, 7);
        sViewsWithIds.put(R.id.tv_name_datum, 8);
        sViewsWithIds.put(R.id.tv_self_hint, 9);
        sViewsWithIds.put(R.id.view_top_status_bar, 10);
        sViewsWithIds.put(R.id.r9, 11);
        sViewsWithIds.put(R.id.j2, 12);
        sViewsWithIds.put(R.id.jq, 13);
        sViewsWithIds.put(R.id.yv, 14);
        sViewsWithIds.put(R.id.a4h, 15);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityDatumDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 16: the root in slot 0 plus the 15 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityDatumDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts follow the superclass constructor's parameter order, not slot order; for
        // example, R.id.j2 sits in slot 12 but is passed first. A view whose type differs from its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings resets
                // the flags to 0.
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
        // Only id 46 is accepted: it is routed to setUser and true is returned. Any other id
        // returns false and leaves state untouched.
        if (46 == variableId) {
            setUser((com.sun.moon.dataDory.bean.UserExtraBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.sun.moon.dataDory.bean.UserExtraBeanDoryBean User) {
        // Stores the bean only; no dirty bit is set here.
        this.mUser = User;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears pending work under the same lock as invalidateAll, without touching any view.
            mDirtyFlags = 0;
        }
    }
    /**
     * Java runs this initializer after the superclass constructor returns and before the
     * constructor body, so the invalidateAll call in the constructor then replaces the all-ones
     * value.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
