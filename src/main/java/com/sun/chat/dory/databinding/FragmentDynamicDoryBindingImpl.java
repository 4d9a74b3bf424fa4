/*
 * Binds a ConstraintLayout root and four mapped views to a DynamicDoryBean that is stored but not
 * observed. Construction maps the view tree into five slots, hands four to the parent and calls
 * invalidateAll, which leaves dirty bit 0x2 set and schedules a rebind. hasPendingBindings reads
 * the dirty bits and executeBindings clears them, each under this object's lock.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.DynamicDoryBean;

public class FragmentDynamicDoryBindingImpl extends FragmentDynamicDoryBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.od, 1);
        sViewsWithIds.put(R.id.a40, 2);
        sViewsWithIds.put(R.id.a4q, 3);
        // R.id.u2 takes slot 4, which the constructor passes second, as the DragDoryLayout, so
        // slot order and argument order differ.
        sViewsWithIds.put(R.id.u2, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDynamicDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentDynamicDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observable local fields, onFieldChange has no slot to handle and always
        // returns false.
        super(bindingComponent, root, 0
            , (com.sun.chat.dory.viewsdory.NoDataViewDory) bindings[1]
            , (com.sun.chat.dory.utilsdory.DragDoryLayout) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 19 is accepted; a null value is stored as is, and other ids return false.
        if (19 == variableId) {
            setDynamic((com.sun.moon.dataDory.bean.DynamicDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDynamic(DynamicDoryBean Dynamic) {
        this.mDynamic = Dynamic;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets every bit, so hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
