/*
 * Finds the thirteen child views of the home recommendation item by id and passes them to the
 * parent binding. The static table assigns slots 1 to 13, and the second constructor reorders them
 * into the parent's parameter order. With no variables declared, setVariable rejects every id, and
 * executeBindings only clears the pending flag that invalidateAll set.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ItemRecommendAnchorHomeDoryBindingImpl extends ItemRecommendAnchorHomeDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide the indices read in the constructor. For example, btn_hide
        // gets 13, so bindings[13] becomes the first view argument.
        sViewsWithIds.put(R.id.cl_parent_dory, 1);
        sViewsWithIds.put(R.id.tv_country, 2);
        sViewsWithIds.put(R.id.tv_name_recommend, 3);
        sViewsWithIds.put(R.id.ll_min_dory, 4);
        sViewsWithIds.put(R.id.iv_country, 5);
        sViewsWithIds.put(R.id.iv_bg_avatar_dory, 6);
        sViewsWithIds.put(R.id.iv_call_recommend, 7);
        sViewsWithIds.put(R.id.iv_state_anchor, 8);
        sViewsWithIds.put(R.id.iv_state_live_anchor, 9);
        sViewsWithIds.put(R.id.iv_bg_avatar_control, 10);
        sViewsWithIds.put(R.id.cv_content_control, 11);
        sViewsWithIds.put(R.id.tv_more_set, 12);
        sViewsWithIds.put(R.id.btn_hide, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRecommendAnchorHomeDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus the thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ItemRecommendAnchorHomeDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent's parameter order: btnHide from 13, clParentDory from 1,
        // cvContentControl from 11, then 10, 6, 7, 5, 8, 9, 4, 2, 12 and 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.sun.chat.dory.viewsdory.AnchorStateViewDory) bindings[8]
            , (com.sun.chat.dory.viewsdory.AnchorStateViewDory) bindings[9]
            , (com.sun.chat.dory.viewsdory.CallMinDiamondDoryView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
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
                // 0x1 is the only bit, since there is no variable bit to combine it with.
                mDirtyFlags = 0x1L;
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
        // Every id is rejected, because this layout has no variables.
        variableSet = false;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written here.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
