/*
 * Maps a three-slot array in which the root itself is llCountry, so no separate root field is
 * kept. It passes the views to the base constructor and tracks rebinding in one dirty-flag word.
 * The constructor ends with invalidateAll, which sets 0x2 and requests a rebind, and
 * executeBindings clears the flags without touching the views. Variable id 14 routes to
 * setCountry, and a change to field 0 of the observed bean sets bit 0x1.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.CountryDoryBean;

public class ItemCountryHomeDoryBindingImpl extends ItemCountryHomeDoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * R.id.sy takes slot 1 and R.id.aa7 takes slot 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sy, 1);
        sViewsWithIds.put(R.id.aa7, 2);
    }

    public ItemCountryHomeDoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCountryHomeDoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so llCountry is the root view. bindings[1], found from R.id.sy,
        // becomes ivCountryLock, and bindings[2], from R.id.aa7, becomes tvCountry.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the tag on the root, which here is llCountry itself.
        this.llCountry.setTag(null);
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
        // Any other id returns false and leaves mCountry unchanged.
        if (14 == variableId) {
            setCountry((CountryDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountry(CountryDoryBean Country) {
        this.mCountry = Country;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountry((CountryDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCountry(CountryDoryBean Country, int fieldId) {
        // Only field id 0 sets bit 0x1. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
    /* flag mapping
        flag 0 (0x1L): Country
        flag 1 (0x2L): null
    flag mapping end*/
}
