/*
 * Maps the end-of-call top layout into an eleven-slot array and passes ten of those views to the
 * parent in its parameter order. One variable, the CallInvitationDoryBean, is accepted through
 * setVariable with id 11 or directly through setCallInfo. Either way the bean is stored, dirty bit
 * 0x1 is set and a rebind is requested. executeBindings resets all dirty bits without writing any
 * view, so this class does not display the call info.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class LayoutCallEndTopDoryBindingImpl extends LayoutCallEndTopDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_con_parent, 1);
        sViewsWithIds.put(R.id.tv_busy_call_hint, 2);
        sViewsWithIds.put(R.id.tv_time_end_top, 3);
        sViewsWithIds.put(R.id.tv_gif_end_top, 4);
        sViewsWithIds.put(R.id.tv_surplus_end_top, 5);
        sViewsWithIds.put(R.id.tv_consume_end_top, 6);
        sViewsWithIds.put(R.id.iv_consume_card, 7);
        sViewsWithIds.put(R.id.iv_consume_diamond, 8);
        sViewsWithIds.put(R.id.iv_user_call, 9);
        // The last id, h3, takes slot 10, which the constructor passes as the parent's first view,
        // btnFollowAnchor.
        sViewsWithIds.put(R.id.h3, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCallEndTopDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LayoutCallEndTopDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the order 10, 1, 7, 8, 9, 2, 6, 4, 5, 3. This matches the parent's
        // parameters: btnFollowAnchor, clConParent, card, diamond, user, busy hint, consume, gif,
        // surplus and time.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; a later setCallInfo ORs in 0x1, giving 0x3.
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
        // Only id 11 is handled; other ids return false and leave mCallInfo unchanged.
        if (11 == variableId) {
            setCallInfo((com.sun.moon.dataDory.bean.CallInvitationDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallInfo(@Nullable com.sun.moon.dataDory.bean.CallInvitationDoryBean CallInfo) {
        this.mCallInfo = CallInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 11 as setVariable, so observers of this binding see the change.
        notifyPropertyChanged(11);
        // Calls the parent's requestRebind directly to schedule the pass that clears the flags.
        super.requestRebind();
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
