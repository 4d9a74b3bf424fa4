/*
 * Connects a message item layout to its views and its single variable. The first constructor
 * collects the root and six child views into a seven-slot array. The second hands them to the
 * parent in the parent's parameter order, which differs from the id table order. setMsg and
 * setVariable store the bean, set dirty bit 0x1, send a property change and request a rebind.
 * executeBindings then clears all bits without touching the views.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ItemMessageDoryBindingImpl extends ItemMessageDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_parent_message, 1);
        sViewsWithIds.put(R.id.iv_head_msg, 2);
        sViewsWithIds.put(R.id.tv_time_msg, 3);
        sViewsWithIds.put(R.id.tv_count_msg, 4);
        sViewsWithIds.put(R.id.tv_content_msg, 5);
        sViewsWithIds.put(R.id.tv_name_msg, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMessageDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemMessageDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes content, count, name, then time. The table put time at 3, count at 4,
        // content at 5 and name at 6, so the slots are read as 5, 4, 6, 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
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
                // 0x2 means the whole layout is invalid. setMsg adds 0x1, so after both calls the
                // flags are 0x3 until executeBindings resets them.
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
        // 31 is the id for msg; any other id returns false with no side effects.
        if (31 == variableId) {
            setMsg((com.sun.moon.dataDory.bean.MessageListBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsg(@Nullable com.sun.moon.dataDory.bean.MessageListBeanDoryBean Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            // The bit is set under the lock before the rebind request, so the pass that runs next
            // sees it.
            mDirtyFlags |= 0x1L;
        }
        // Sends the same id 31 that setVariable matches, so listeners on this binding learn of the
        // new bean.
        notifyPropertyChanged(31);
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
