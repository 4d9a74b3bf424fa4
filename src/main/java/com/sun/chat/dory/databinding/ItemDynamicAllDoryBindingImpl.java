/*
 * Binds one feed item: the FeedsDTO given to setDynamic drives the content TextView, and its text
 * and visibility are the only view state written. setDynamic stores the item, marks bit 0 dirty,
 * notifies property 19 and requests a rebind; executeBindings then copies and clears the flags
 * under the lock, reads the content string, and shows the view or hides it when the string is
 * empty. The other nineteen views, the root included, are only located and exposed through the
 * base class for callers to fill.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ItemDynamicAllDoryBindingImpl extends ItemDynamicAllDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 19 come from this table; slot 0 is the root and slot 1, the content TextView,
        // is not listed here.
        sViewsWithIds.put(R.id.u9, 2);
        sViewsWithIds.put(R.id.u_, 3);
        sViewsWithIds.put(R.id.acd, 4);
        sViewsWithIds.put(R.id.nz, 5);
        sViewsWithIds.put(R.id.wu, 6);
        sViewsWithIds.put(R.id.add, 7);
        sViewsWithIds.put(R.id.wh, 8);
        sViewsWithIds.put(R.id.xp, 9);
        sViewsWithIds.put(R.id.t3, 10);
        sViewsWithIds.put(R.id.vq, 11);
        sViewsWithIds.put(R.id.iz, 12);
        sViewsWithIds.put(R.id.a4z, 13);
        sViewsWithIds.put(R.id.un, 14);
        sViewsWithIds.put(R.id.ja, 15);
        sViewsWithIds.put(R.id.ty, 16);
        sViewsWithIds.put(R.id.adl, 17);
        sViewsWithIds.put(R.id.uz, 18);
        sViewsWithIds.put(R.id.aby, 19);
    }

    public ItemDynamicAllDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root, the content TextView and the eighteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ItemDynamicAllDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots out of numeric order to match the base constructor's parameter
        // order; clDynamicDory takes slot 0, so the root itself is exposed as that field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.sun.chat.dory.viewsdory.AnchorStateViewDory) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            );
        // Tags are cleared only on the root and on the content TextView, the one view this class
        // writes to.
        this.clDynamicDory.setTag(null);
        this.tvContentDynamicDory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because executeBindings tests the mask 0x3L, so either
                // this bit or the variable bit triggers the content update.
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
        if (19 == variableId) {
            setDynamic((com.sun.moon.dataDory.bean.DynamicDoryBean.FeedsDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDynamic(@Nullable com.sun.moon.dataDory.bean.DynamicDoryBean.FeedsDTO Dynamic) {
        // Order matters: the field is stored and bit 0 is set before the rebind request, so the
        // scheduled pass sees both the new item and the dirty bit.
        this.mDynamic = Dynamic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 19 is the same id accepted in setVariable.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setDynamic that races with this pass sets a
        // fresh bit and gets its own rebind instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sun.moon.dataDory.bean.DynamicDoryBean.FeedsDTO dynamic = mDynamic;
        java.lang.String dynamicContent = null;
        boolean androidTextIsEmptyDynamicContentJavaLangStringNull = false;
        int androidTextIsEmptyDynamicContentJavaLangStringNullViewGONEViewVISIBLE = 0;

        // Runs for either the variable bit or the invalidate bit; with a null item dynamicContent
        // stays null and counts as empty.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dynamic != null) {
                    // read dynamic.content
                    dynamicContent = dynamic.getContent();
                }


                // read android.text.TextUtils.isEmpty(dynamic.content)
                androidTextIsEmptyDynamicContentJavaLangStringNull = android.text.TextUtils.isEmpty(dynamicContent);
            // Bits 0x8L and 0x4L only record which branch of the GONE/VISIBLE choice was taken,
            // and they go into the local copy, not mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                // Example: content null or "" makes isEmpty true, adding 0x8L and giving GONE;
                // content "hi" adds 0x4L and gives VISIBLE.
                if(androidTextIsEmptyDynamicContentJavaLangStringNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read android.text.TextUtils.isEmpty(dynamic.content) ? View.GONE : View.VISIBLE
                androidTextIsEmptyDynamicContentJavaLangStringNullViewGONEViewVISIBLE = ((androidTextIsEmptyDynamicContentJavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text is set even when empty, so a reused row does not keep the previous item's
            // content while it is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentDynamicDory, dynamicContent);
            this.tvContentDynamicDory.setVisibility(androidTextIsEmptyDynamicContentJavaLangStringNullViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local fields, so no field change ever marks this binding
        // dirty.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dynamic
        flag 1 (0x2L): null
    flag mapping end*/
}
