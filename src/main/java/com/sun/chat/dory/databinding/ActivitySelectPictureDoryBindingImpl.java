/*
 * Concrete binding for the picture-selection layout. The views are collected into a 7-slot array:
 * slot 0 is the ConstraintLayout root, kept in mboundView0, and each remaining slot is cast and
 * passed to the parent. The pic bean is only stored, and executeBindings only clears the dirty
 * flags.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ActivitySelectPictureDoryBindingImpl extends ActivitySelectPictureDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 come from these ids; slot 0 is the root, which needs no id entry.
        sViewsWithIds.put(R.id.afz, 1);
        sViewsWithIds.put(R.id.a5h, 2);
        sViewsWithIds.put(R.id.o6, 3);
        sViewsWithIds.put(R.id.a8s, 4);
        sViewsWithIds.put(R.id.aee, 5);
        sViewsWithIds.put(R.id.a45, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectPictureDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivitySelectPictureDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs after super returns, so the flags are all ones here
        // until invalidateAll sets them to 0x2 and queues a rebind. hasPendingBindings stays true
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

    /**
     * Returns true only for id 34; any other id is ignored and yields false. A value of another
     * type throws ClassCastException from the cast, while null is accepted and clears mPic.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the binding id of the pic variable
        if (34 == variableId) {
            setPic((com.sun.moon.dataDory.bean.OnClickDoryBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPic(@Nullable com.sun.moon.dataDory.bean.OnClickDoryBean Pic) {
        this.mPic = Pic;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
