/*
 * Binds a pay-channel list item: the static table assigns six id'd views to slots 1–6 of the array
 * that mapBindings fills from the inflated root, and the second constructor casts those slots into
 * the base class's view fields. One long, mDirtyFlags, carries the rebind state. invalidateAll and
 * onChangePay set bits in it, hasPendingBindings tests it and executeBindings clears it, each
 * under the object's lock. The pay bean arrives through setVariable or setPay, which only store
 * it.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.PayChannelBeanDoryBean;

public class ItemChannelPayDoryBindingImpl extends ItemChannelPayDoryBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is a view id and value is its slot in the bindings array; slot 0 is the root, which
        // is why numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.o8, 1);
        sViewsWithIds.put(R.id.um, 2);
        sViewsWithIds.put(R.id.aco, 3);
        sViewsWithIds.put(R.id.ab_, 4);
        sViewsWithIds.put(R.id.aa_, 5);
        sViewsWithIds.put(R.id.aab, 6);
    }

    public ItemChannelPayDoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 7 is the root plus the six id'd views; adding an id to the table needs this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemChannelPayDoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The base parameter order, not slot order,
        // fixes each cast: slot 0 is the ConstraintLayout, slots 5 and 6 come before 4 and 3, and
        // slot 3 (id aco) is the last TextView argument.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the root's tag, which mapping relied on; setRootTag then attaches this binding to
        // the root view.
        clParent.setTag(null);
        setRootTag(root);
        // Field initializers have run by now, so this call replaces the all-ones start value with
        // 0x2 and schedules a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending bit 0 is dropped: 0x1 becomes
                // 0x2.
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
        // Only id 33 is accepted; any other id returns false, reporting that this binding has no
        // such variable.
        if (33 == variableId) {
            setPay((PayChannelBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPay(PayChannelBeanDoryBean Pay) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.mPay = Pay;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, the single slot passed to super; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangePay((PayChannelBeanDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePay(PayChannelBeanDoryBean Pay, int fieldId) {
        // Only fieldId 0 sets bit 0; a change to any other property id is ignored and reports
        // false.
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
            // Clears every bit, so hasPendingBindings turns false; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // bit 0: the bound bean changed, bit 1: a full rebind was requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
