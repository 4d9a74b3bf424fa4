/*
 * Resolves the 39 views of the anchor profile layout and tracks pending rebinds for its one
 * variable. A static table gives 38 view ids a slot each, the public constructor has mapBindings
 * fill a 39-entry array from the inflated root, and the second constructor casts the slots into
 * the base class fields in field-name order. mDirtyFlags, guarded by the instance lock, is set by
 * invalidateAll and by onChangeAnchor when the bean reports a change, tested by hasPendingBindings
 * and cleared by executeBindings.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ActivityAnchorwomanInfoDoryBindingImpl extends ActivityAnchorwomanInfoDoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 38, with 0 left for the root; for example the view with id R.id.g3 lands
        // in slot 1 and becomes bannerPhotoAnchor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.g3, 1);
        sViewsWithIds.put(R.id.r0, 2);
        sViewsWithIds.put(R.id.a4k, 3);
        sViewsWithIds.put(R.id.kh, 4);
        sViewsWithIds.put(R.id.a4g, 5);
        sViewsWithIds.put(R.id.qh, 6);
        sViewsWithIds.put(R.id.qm, 7);
        sViewsWithIds.put(R.id.aca, 8);
        sViewsWithIds.put(R.id.abh, 9);
        sViewsWithIds.put(R.id.abo, 10);
        sViewsWithIds.put(R.id.af9, 11);
        sViewsWithIds.put(R.id.tn, 12);
        sViewsWithIds.put(R.id.wv, 13);
        sViewsWithIds.put(R.id.jm, 14);
        sViewsWithIds.put(R.id.ka, 15);
        sViewsWithIds.put(R.id.adk, 16);
        sViewsWithIds.put(R.id.abk, 17);
        sViewsWithIds.put(R.id.a02, 18);
        sViewsWithIds.put(R.id.a81, 19);
        sViewsWithIds.put(R.id.ag9, 20);
        sViewsWithIds.put(R.id.zg, 21);
        sViewsWithIds.put(R.id.a82, 22);
        sViewsWithIds.put(R.id.ag8, 23);
        sViewsWithIds.put(R.id.im, 24);
        sViewsWithIds.put(R.id.yr, 25);
        sViewsWithIds.put(R.id.yq, 26);
        sViewsWithIds.put(R.id.xz, 27);
        sViewsWithIds.put(R.id.ael, 28);
        sViewsWithIds.put(R.id.zr, 29);
        sViewsWithIds.put(R.id.ys, 30);
        sViewsWithIds.put(R.id.a00, 31);
        sViewsWithIds.put(R.id.afz, 32);
        sViewsWithIds.put(R.id.r5, 33);
        sViewsWithIds.put(R.id.wd, 34);
        sViewsWithIds.put(R.id.jn, 35);
        sViewsWithIds.put(R.id.o_, 36);
        sViewsWithIds.put(R.id.rw, 37);
        sViewsWithIds.put(R.id.wy, 38);
    }

    public ActivityAnchorwomanInfoDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public ActivityAnchorwomanInfoDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, matching case 0 in onFieldChange. Argument order follows the base
        // constructor, so slot numbers jump: rootLayout takes slot 0 and clBottom slot 24.
        super(bindingComponent, root, 1
            , (com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[36]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[33]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[37]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[34]
            , (com.sun.chat.dory.viewsdory.AnchorStateViewDory) bindings[13]
            , (com.sun.chat.dory.viewsdory.AnchorStateViewDory) bindings[38]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[21]
            , (com.sun.chat.dory.viewsdory.CallMinDiamondDoryView) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (com.google.android.material.tabs.TabLayout) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[32]
            , (com.sun.chat.dory.viewsdory.AutoHeightDoryViewPager) bindings[23]
            , (com.sun.chat.dory.viewsdory.AutoHeightDoryViewPager) bindings[20]
            );
        // rootLayout is the root itself, so its tag is cleared here in place of a separate bound
        // root field; setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x2, flag 1 in the mapping below, which stands for no
                // variable; a pending 0x1 is dropped.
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
        // Id 3 is the anchor variable; any other id returns false and changes nothing.
        if (3 == variableId) {
            setAnchor((com.sun.moon.dataDory.bean.AnchorwomanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnchor(@Nullable com.sun.moon.dataDory.bean.AnchorwomanDoryBean Anchor) {
        // Stores the bean only: no dirty bit, no rebind request and no listener registration for
        // slot 0.
        this.mAnchor = Anchor;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the anchor slot; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAnchor((com.sun.moon.dataDory.bean.AnchorwomanDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAnchor(com.sun.moon.dataDory.bean.AnchorwomanDoryBean Anchor, int fieldId) {
        // fieldId 0 means the whole bean changed, so bit 0x1 is set, and returning true tells the
        // base class a rebind is needed. Any specific property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every flag at once, so hasPendingBindings turns false; no view is written
            // from mAnchor.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones until the constructor's invalidateAll sets 0x2; the bits follow the
     * mapping below.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): anchor
        flag 1 (0x2L): null
    flag mapping end*/
}
