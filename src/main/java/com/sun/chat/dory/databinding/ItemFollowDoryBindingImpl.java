/*
 * Binds one follow-list item layout. The constructor looks up the root and six id-tagged views
 * through mapBindings, casts them into ItemFollowDoryBinding, then marks the binding dirty and
 * asks for a rebind. A UserShowsDTO can be set through setVariable with id 4 or through setAt. A
 * whole-object change reported for local field 0 sets bit 0x1 of mDirtyFlags. executeBindings only
 * clears mDirtyFlags, so hasPendingBindings stays true from any invalidation or change until the
 * next bind pass.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;
import com.sun.chat.dory.viewsdory.AnchorStateViewDory;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;

public class ItemFollowDoryBindingImpl extends ItemFollowDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry gives a view id its slot in the bindings array. Slots 1 to 6 come from these
        // ids and slot 0 holds the root, which is why mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.x_, 1);
        sViewsWithIds.put(R.id.iz, 2);
        sViewsWithIds.put(R.id.acl, 3);
        sViewsWithIds.put(R.id.ww, 4);
        sViewsWithIds.put(R.id.adi, 5);
        sViewsWithIds.put(R.id.qt, 6);
    }

    public ItemFollowDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemFollowDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single slot that onFieldChange handles as
        // localFieldId 0. Slots are cast in the base constructor's order, not slot order: slot 6
        // (R.id.qt) must be a LottieAnimationView, or the cast throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (AnchorStateViewDory) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.clAtt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit, including the all-ones starting value, with 0x2
                // alone.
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
        if (4 == variableId) {
            setAt((RecommendBeanDoryBean.UserShowsDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAt(@Nullable RecommendBeanDoryBean.UserShowsDTO At) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings here never reads mAt.
        this.mAt = At;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so any other localFieldId falls through to false.
                return onChangeAt((RecommendBeanDoryBean.UserShowsDTO) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAt(RecommendBeanDoryBean.UserShowsDTO At, int fieldId) {
        // field id 0 marks a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    // The bit is ORed in rather than assigned, so a change arriving after
                    // invalidateAll turns 0x2 into 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every bit under the lock and writes nothing to the views, so
            // hasPendingBindings is false right afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): at
        flag 1 (0x2L): null
    flag mapping end*/
}
