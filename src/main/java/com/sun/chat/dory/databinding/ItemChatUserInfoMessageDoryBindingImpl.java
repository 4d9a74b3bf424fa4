/*
 * Maps the card's nine id'd views plus its root into a ten-slot array and passes them by index to
 * the base constructor. Unlike the chat item bindings, it declares zero observed local fields, and
 * onFieldChange always returns false. As a result, only invalidateAll (setting 0x2) and
 * executeBindings (clearing to zero) change the dirty flags. setVariable accepts only id 48.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.BaseDoryBean;

public class ItemChatUserInfoMessageDoryBindingImpl extends ItemChatUserInfoMessageDoryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids fill slots 1 to 9 in order of insertion; the root keeps slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.w7, 2);
        sViewsWithIds.put(R.id.w8, 3);
        sViewsWithIds.put(R.id.aca, 4);
        sViewsWithIds.put(R.id.a9t, 5);
        sViewsWithIds.put(R.id.adi, 6);
        sViewsWithIds.put(R.id.ze, 7);
        sViewsWithIds.put(R.id.tm, 8);
        sViewsWithIds.put(R.id.aav, 9);
    }
    // views
    public final ConstraintLayout mboundView0;

    public ItemChatUserInfoMessageDoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemChatUserInfoMessageDoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields here. Slots trace from sViewsWithIds: R.id.w7 at 2 becomes
        // ivPortrait, R.id.w8 at 3 becomes ivPortraitFrame, and R.id.tm at 8 becomes ivFollow.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[8]
            , (ShapeableImageView) bindings[2]
            , (ShapeableImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
        if (48 == variableId) {
            setUserInfo((BaseDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(BaseDoryBean UserInfo) {
        // Stores the reference only, without marking anything dirty.
        this.mUserInfo = UserInfo;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, no change to the bean can set a dirty bit.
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
