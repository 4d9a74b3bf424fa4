/*
 * Concrete binding for the user profile layout. A static table assigns thirty-five view ids to
 * slots 1 to 35, and mapBindings fills a thirty-six-slot array with the FrameLayout root at slot
 * 0. The constructor then casts each slot and hands it to the parent in field order. Pending work
 * is one long, mDirtyFlags, guarded by the object's lock. Only invalidateAll sets a bit, because
 * no field is observed, and executeBindings clears it.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class FragmentUserDoryBindingImpl extends FragmentUserDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.a01, 1);
        sViewsWithIds.put(R.id.afy, 2);
        sViewsWithIds.put(R.id.kj, 3);
        sViewsWithIds.put(R.id.xa, 4);
        sViewsWithIds.put(R.id.xb, 5);
        sViewsWithIds.put(R.id.acr, 6);
        sViewsWithIds.put(R.id.abh, 7);
        sViewsWithIds.put(R.id.tg, 8);
        sViewsWithIds.put(R.id.zc, 9);
        sViewsWithIds.put(R.id.zf, 10);
        sViewsWithIds.put(R.id.j4, 11);
        sViewsWithIds.put(R.id.uk, 12);
        sViewsWithIds.put(R.id.aal, 13);
        sViewsWithIds.put(R.id.aah, 14);
        sViewsWithIds.put(R.id.gy, 15);
        sViewsWithIds.put(R.id.kn, 16);
        sViewsWithIds.put(R.id.pk, 17);
        sViewsWithIds.put(R.id.aen, 18);
        sViewsWithIds.put(R.id.hc, 19);
        sViewsWithIds.put(R.id.jp, 20);
        sViewsWithIds.put(R.id.xj, 21);
        sViewsWithIds.put(R.id.a7y, 22);
        sViewsWithIds.put(R.id.a9c, 23);
        sViewsWithIds.put(R.id.j0, 24);
        sViewsWithIds.put(R.id.sv, 25);
        sViewsWithIds.put(R.id.kb, 26);
        sViewsWithIds.put(R.id.xm, 27);
        sViewsWithIds.put(R.id.jl, 28);
        sViewsWithIds.put(R.id.uu, 29);
        sViewsWithIds.put(R.id.xl, 30);
        sViewsWithIds.put(R.id.pj, 31);
        sViewsWithIds.put(R.id.it, 32);
        sViewsWithIds.put(R.id.xh, 33);
        sViewsWithIds.put(R.id.zv, 34);
        sViewsWithIds.put(R.id.xn, 35);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentUserDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the root slot plus the 35 registered ids, and the count must cover the highest
        // slot number used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public FragmentUserDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields, which is why onFieldChange below always returns
        // false. The casts follow the parent's parameter order, not slot order, so bindings[15]
        // comes first as btnDiamondBuyGoUserDory.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[29]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[2]
            );
        // The root is slot 0 and is kept here because the parent has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Runs after field initializers, so the all-ones start value of mDirtyFlags is replaced by
        // 0x2 and a first rebind is queued.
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
        // Reads under the same lock that the writers hold, so a bit set on another thread is seen
        // here.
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
        // Only variable id 46 is handled, and any other id returns false. A non-null value of
        // another type throws ClassCastException at the cast.
        if (46 == variableId) {
            setUser((com.sun.moon.dataDory.db.UserDoryEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.sun.moon.dataDory.db.UserDoryEntity User) {
        // Stores the entity only. It sets no dirty bit and requests no rebind, and no view is
        // updated from it in this class.
        this.mUser = User;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags, and no view property is written from mUser here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
