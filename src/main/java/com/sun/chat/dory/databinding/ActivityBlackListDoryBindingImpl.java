/*
 * Resolves the seven views of the list layout and tracks pending rebinds for its observable bean.
 * The public constructor has mapBindings fill an 8-entry slot array using the static id table, and
 * the second constructor casts the slots into the base fields. mDirtyFlags, guarded by the
 * instance lock, records pending work: invalidateAll and onChangeBlank set bits,
 * hasPendingBindings tests them and executeBindings clears them.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ActivityBlackListDoryBindingImpl extends ActivityBlackListDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 7, with slot 0 being the root; the view with id R.id.fr lands in
        // slot 5 and becomes attRefreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.afy, 1);
        sViewsWithIds.put(R.id.kd, 2);
        sViewsWithIds.put(R.id.r6, 3);
        sViewsWithIds.put(R.id.a8s, 4);
        sViewsWithIds.put(R.id.fr, 5);
        sViewsWithIds.put(R.id.a4i, 6);
        sViewsWithIds.put(R.id.od, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBlackListDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityBlackListDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, which onFieldChange reports as case 0.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.sun.chat.dory.viewsdory.NoDataViewDory) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag; setRootTag then ties this binding to the root so the binding
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, tied to no variable; setting it drops any pending 0x1.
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
        // Id 7 is the blank variable; other ids return false.
        if (7 == variableId) {
            setBlank((com.sun.moon.dataDory.bean.BaseObservableDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlank(@Nullable com.sun.moon.dataDory.bean.BaseObservableDoryBean Blank) {
        // Stores the reference only; no bit is set and no rebind is requested.
        this.mBlank = Blank;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlank((com.sun.moon.dataDory.bean.BaseObservableDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBlank(com.sun.moon.dataDory.bean.BaseObservableDoryBean Blank, int fieldId) {
        // Only fieldId 0, a whole-object change, sets bit 0x1 and returns true; property-level ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blank
        flag 1 (0x2L): null
    flag mapping end*/
}
