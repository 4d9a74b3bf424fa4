/*
 * Binds the publish-dynamic screen layout. mapBindings walks the inflated view tree into an
 * 11-slot array, and the second constructor casts each slot to the view type the parent expects.
 * The dirty-flag methods track whether a rebind is pending: invalidateAll marks work and asks for
 * a rebind, and executeBindings then only clears the flags. As a result, the publish bean stored
 * by setPublish reaches no view.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ActivityPublishDynamicDoryBindingImpl extends ActivityPublishDynamicDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids take slots 1 to 10, matching the array size of 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.afz, 1);
        sViewsWithIds.put(R.id.kd, 2);
        sViewsWithIds.put(R.id.r8, 3);
        sViewsWithIds.put(R.id.a8s, 4);
        sViewsWithIds.put(R.id.j9, 5);
        sViewsWithIds.put(R.id.nd, 6);
        sViewsWithIds.put(R.id.aa6, 7);
        sViewsWithIds.put(R.id.a50, 8);
        sViewsWithIds.put(R.id.ae8, 9);
        sViewsWithIds.put(R.id.adc, 10);
    }

    public ActivityPublishDynamicDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityPublishDynamicDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange never has
        // anything to react to. Arguments follow the parent constructor's order, not slot order:
        // for example, R.id.j9 was given slot 5, so that view becomes the second argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            );
        // Clears the tag the root view carried for matching; setRootTag then records this binding
        // on the root.
        this.clBgPublish.setTag(null);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the binding id of the publish variable
        if (36 == variableId) {
            setPublish((com.sun.moon.dataDory.bean.DynamicDoryBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPublish(@Nullable com.sun.moon.dataDory.bean.DynamicDoryBean Publish) {
        this.mPublish = Publish;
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
