/*
 * Concrete binding for the registration layout. mapBindings fills a 10-slot array whose slot 0 is
 * the root, which here is also the parent's clBgAccountLogin field, so no separate mboundView0 is
 * kept. The constructor casts the slots into the parent's fields. The dirty-flag methods mark a
 * rebind as pending until executeBindings clears the flags.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ActivityUserRegisterDoryBindingImpl extends ActivityUserRegisterDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl, 1);
        sViewsWithIds.put(R.id.aed, 2);
        sViewsWithIds.put(R.id.na, 3);
        sViewsWithIds.put(R.id.ng, 4);
        sViewsWithIds.put(R.id.ad0, 5);
        sViewsWithIds.put(R.id.ac3, 6);
        sViewsWithIds.put(R.id.ae9, 7);
        sViewsWithIds.put(R.id.a0b, 8);
        // Slots 1 to 9 come from these ids. For example, R.id.sh gets slot 9 and becomes
        // ivCheckLogin, the fourth constructor argument.
        sViewsWithIds.put(R.id.sh, 9);
    }

    public ActivityUserRegisterDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityUserRegisterDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // The root is reached through the parent's field here. Clearing its tag and then calling
        // setRootTag lets the root view point back to this binding.
        this.clBgAccountLogin.setTag(null);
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

    /**
     * Returns true only for id 2; other ids leave mAccount untouched and return false. A value
     * that is not a LoginParamsDoryBean fails the cast with ClassCastException, while null is
     * allowed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the account variable
        if (2 == variableId) {
            setAccount((com.sun.moon.dataDory.bean.LoginParamsDoryBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccount(@Nullable com.sun.moon.dataDory.bean.LoginParamsDoryBean Account) {
        this.mAccount = Account;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the 0 passed to super), so there is never a change
        // to handle and false is always returned.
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
