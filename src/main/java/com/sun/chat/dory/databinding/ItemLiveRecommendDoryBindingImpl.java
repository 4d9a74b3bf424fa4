/*
 * Binds a recommendation list item: the root ConstraintLayout plus fifteen child views found by
 * id. The views go to the parent in slot order 1 to 15, which here is also the order of the static
 * id table. One bindable variable, a RecommendBeanDoryBean, can be set through setVariable or
 * setRecommend, but the setter only stores it. executeBindings clears the dirty flags without
 * writing any view, so this class never renders the bean.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ItemLiveRecommendDoryBindingImpl extends ItemLiveRecommendDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 15 follow this table. Slot 0 is kept for the root, which gives the 16 slots
        // requested by the first constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_hide, 1);
        sViewsWithIds.put(R.id.cl_parent_dory, 2);
        sViewsWithIds.put(R.id.cv_content_control, 3);
        sViewsWithIds.put(R.id.iv_bg_avatar_control, 4);
        sViewsWithIds.put(R.id.iv_bg_avatar_dory, 5);
        sViewsWithIds.put(R.id.iv_eyes, 6);
        sViewsWithIds.put(R.id.iv_level_dory, 7);
        sViewsWithIds.put(R.id.iv_pk, 8);
        sViewsWithIds.put(R.id.iv_state_anchor, 9);
        sViewsWithIds.put(R.id.tv_live_lang, 10);
        sViewsWithIds.put(R.id.tv_more_set, 11);
        sViewsWithIds.put(R.id.tv_name_live, 12);
        sViewsWithIds.put(R.id.tv_tips, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.tv_view, 15);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLiveRecommendDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ItemLiveRecommendDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot. The cast types must match the views in the layout,
        // or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.sun.chat.dory.viewsdory.AnchorStateViewDory) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.sun.moon.basicsDory.lj.UnderlineTextViewDory) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the full invalidation. No code in this class uses bit 0x1, so
                // after construction the flags read 0x2.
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
        // Only variable id 38 is accepted and routed to setRecommend; any other id leaves the
        // variable unset and returns false.
        if (38 == variableId) {
            setRecommend((com.sun.moon.dataDory.bean.RecommendBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecommend(@Nullable com.sun.moon.dataDory.bean.RecommendBeanDoryBean Recommend) {
        // Only stores the bean. No dirty bit is set, no property change is sent and no rebind is
        // requested.
        this.mRecommend = Recommend;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets every bit at once, so after setRecommend and invalidateAll a single pass
            // leaves hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten by the invalidateAll call in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
