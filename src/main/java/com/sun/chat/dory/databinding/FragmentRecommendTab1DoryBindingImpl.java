/*
 * Concrete binding for the recommend tab layout. It maps nine id-tagged views and the
 * ConstraintLayout root into a ten-slot array and passes them in the parent's parameter order.
 * Pending work is tracked in mDirtyFlags under the object's lock. With a local field count of 0
 * nothing is observed, so onFieldChange always declines and only invalidateAll sets a bit.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class FragmentRecommendTab1DoryBindingImpl extends FragmentRecommendTab1DoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.a40, 1);
        sViewsWithIds.put(R.id.a41, 2);
        sViewsWithIds.put(R.id.od, 3);
        sViewsWithIds.put(R.id.jo, 4);
        sViewsWithIds.put(R.id.aez, 5);
        sViewsWithIds.put(R.id.qi, 6);
        sViewsWithIds.put(R.id.adu, 7);
        sViewsWithIds.put(R.id.a_6, 8);
        sViewsWithIds.put(R.id.aaw, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecommendTab1DoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentRecommendTab1DoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields. bindings[4] comes first because the parent lists
        // clMatchRecommend first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.sun.chat.dory.viewsdory.NoDataViewDory) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial field value with 0x2, so hasPendingBindings stays true
        // until executeBindings runs.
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
        // Accepts only variable id 37. Other ids return false, so callers can tell this layout has
        // no such variable.
        if (37 == variableId) {
            setRe((com.sun.moon.dataDory.bean.BaseDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRe(@Nullable com.sun.moon.dataDory.bean.BaseDoryBean Re) {
        // Only stores the bean, and the dirty flags stay as they are.
        this.mRe = Re;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so every change notification is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
