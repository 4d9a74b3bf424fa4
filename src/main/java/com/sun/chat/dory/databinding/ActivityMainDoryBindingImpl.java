/*
 * Fills a seven-slot view array into the fields of ActivityMainDoryBinding and keeps the
 * dirty-flag state that ViewDataBinding uses to decide when to rebind. The constructor maps the
 * views, clears the root's tag, records itself on the root and calls invalidateAll. setVariable
 * accepts one BaseDoryBean, and executeBindings only clears the flags.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.BaseDoryBean;

public class ActivityMainDoryBindingImpl extends ActivityMainDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 come from ids, and slot 0 is the root, which becomes containerMain. For
        // example, R.id.a5i maps to slot 3, which is read as rlTopUpDory.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oc, 1);
        sViewsWithIds.put(R.id.lq, 2);
        sViewsWithIds.put(R.id.a5i, 3);
        sViewsWithIds.put(R.id.j3, 4);
        sViewsWithIds.put(R.id.t5, 5);
        sViewsWithIds.put(R.id.ae4, 6);
    }

    /**
     * All bits stay set until the constructor's invalidateAll assigns 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six id slots. It must stay above the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityMainDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 reserves no observable slot, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sun.chat.dory.viewsdory.CustomTabDoryView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.sun.chat.dory.utilsdory.DragDoryLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.containerMain.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 29 is the only id accepted; others return false, and a value that is not a
        // BaseDoryBean throws ClassCastException.
        if (29 == variableId) {
            setMainDory((BaseDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainDory(@Nullable BaseDoryBean MainDory) {
        this.mMainDory = MainDory;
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
}
