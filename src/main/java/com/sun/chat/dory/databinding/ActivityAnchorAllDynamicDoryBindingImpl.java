/*
 * Resolves the six views of the dynamic-list layout and tracks whether a rebind is pending. A
 * static table gives each view id a slot, the public constructor has mapBindings fill a slot array
 * from the inflated root, and the second constructor casts the slots into the base class fields.
 * mDirtyFlags is guarded by the instance lock: invalidateAll sets it, hasPendingBindings tests it
 * and executeBindings clears it.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ActivityAnchorAllDynamicDoryBindingImpl extends ActivityAnchorAllDynamicDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids take slots 1 to 6, and mapBindings below sizes the array
        // at 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.afz, 1);
        sViewsWithIds.put(R.id.od, 2);
        sViewsWithIds.put(R.id.kd, 3);
        sViewsWithIds.put(R.id.r4, 4);
        sViewsWithIds.put(R.id.a8s, 5);
        sViewsWithIds.put(R.id.a4r, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAnchorAllDynamicDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityAnchorAllDynamicDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has nothing to report. Slots follow the table:
        // the view with id R.id.kd sits in slot 3 and becomes clTitle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.sun.chat.dory.viewsdory.NoDataViewDory) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root view; setRootTag then ties this binding to the
        // root so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2, a flag tied to no variable, so
                // hasPendingBindings returns true until executeBindings runs.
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
        // Any id other than 47 leaves the variable alone and returns false.
        if (47 == variableId) {
            setUserDynamic((com.sun.moon.dataDory.bean.DynamicDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserDynamic(@Nullable com.sun.moon.dataDory.bean.DynamicDoryBean UserDynamic) {
        // Only keeps the reference; no dirty bit is set and no rebind is requested.
        this.mUserDynamic = UserDynamic;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll then narrows it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
