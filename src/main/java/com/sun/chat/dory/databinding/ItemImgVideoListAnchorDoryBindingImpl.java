/*
 * Binds an anchor image/video list item. mapBindings fills four slots, the root plus three
 * id-tagged views, which are cast into ItemImgVideoListAnchorDoryBinding. The blur and video
 * Strings arrive through setVariable with ids 8 and 49 or through their setters, and are only
 * stored. invalidateAll sets bit 0x4 and requests a rebind, and executeBindings clears the flags.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ItemImgVideoListAnchorDoryBindingImpl extends ItemImgVideoListAnchorDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three ids give slots 1 to 3, so with the root in slot 0, mapBindings is asked for 4
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xo, 1);
        sViewsWithIds.put(R.id.w3, 2);
        sViewsWithIds.put(R.id.vj, 3);
    }

    public ItemImgVideoListAnchorDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemImgVideoListAnchorDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (R.id.vj) becomes ivLockVip, slot 2 ivPlayVideo and slot 1 ivVideo, in reverse
        // slot order; a view of the wrong type fails the cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.clParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, so any earlier value is replaced.
                mDirtyFlags = 0x4L;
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
        // Ids 8 and 49 match the details binding, so one caller can set either layout; any other
        // id returns false.
        if (8 == variableId) {
            setBlur((String) variable);
        }
        else if (49 == variableId) {
            setVideo((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlur(@Nullable String Blur) {
        this.mBlur = Blur;
    }

    public void setVideo(@Nullable String Video) {
        this.mVideo = Video;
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
