/*
 * Binds a live-room gift item. mapBindings fills eight slots, the root plus seven id-tagged views,
 * which are cast into ItemGiftLiveDoryBinding. The gift can be set through setVariable with id 22
 * or through setGift, and it is stored without marking anything dirty. The dirty state is only bit
 * 0x2 after invalidateAll and zero after executeBindings, since onFieldChange always returns
 * false.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.BaseDoryBean;

public class ItemGiftLiveDoryBindingImpl extends ItemGiftLiveDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids map to slots 1 to 7; with slot 0 for the root, that gives the 8 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tu, 1);
        sViewsWithIds.put(R.id.u1, 2);
        sViewsWithIds.put(R.id.ac2, 3);
        sViewsWithIds.put(R.id.za, 4);
        sViewsWithIds.put(R.id.tx, 5);
        sViewsWithIds.put(R.id.aak, 6);
        sViewsWithIds.put(R.id.vl, 7);
    }

    public ItemGiftLiveDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemGiftLiveDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order: slot 7 (R.id.vl)
        // feeds ivLuckyGiftFlagDory and slot 3 (R.id.ac2) feeds tvLoad.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.clGift.setTag(null);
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
        // Uses the same variable id 22 as the chat gift binding. Example: setVariable(22, gift)
        // stores mGift and returns true, while setVariable(4, gift) returns false.
        if (22 == variableId) {
            setGift((BaseDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGift(@Nullable BaseDoryBean Gift) {
        this.mGift = Gift;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the pending state without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
