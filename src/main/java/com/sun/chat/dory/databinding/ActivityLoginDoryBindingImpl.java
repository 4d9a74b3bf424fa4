/*
 * Maps a root view tree into 16 slots, casts each slot into the field it backs, and tracks a
 * single observable login bean. mapBindings fills the array using sViewsWithIds. The constructor
 * then wires the fields and calls invalidateAll to schedule the first rebind. onFieldChange and
 * onChangeLogin set dirty bits when the bean reports a change. mDirtyFlags is shared state guarded
 * by synchronized(this), and executeBindings only clears it.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.BaseObservableDoryBean;

public class ActivityLoginDoryBindingImpl extends ActivityLoginDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry ties a view id to its slot in the bindings array; slot 0 is left out because
        // it holds the root. For example, R.id.ry maps to slot 1, which the constructor casts to
        // ImageView and stores as ivBgLogin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ry, 1);
        sViewsWithIds.put(R.id.vk, 2);
        sViewsWithIds.put(R.id.no, 3);
        sViewsWithIds.put(R.id.pu, 4);
        sViewsWithIds.put(R.id.a9r, 5);
        sViewsWithIds.put(R.id.p0, 6);
        sViewsWithIds.put(R.id.pv, 7);
        sViewsWithIds.put(R.id.a9s, 8);
        sViewsWithIds.put(R.id.aew, 9);
        sViewsWithIds.put(R.id.pw, 10);
        sViewsWithIds.put(R.id.a9q, 11);
        sViewsWithIds.put(R.id.ae9, 12);
        sViewsWithIds.put(R.id.a0b, 13);
        sViewsWithIds.put(R.id.sh, 14);
        sViewsWithIds.put(R.id.zq, 15);
    }
    /**
     * The root ConstraintLayout from slot 0, kept only in this class.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActivityLoginDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root at 0 plus slots 1 to 15 from sViewsWithIds. It must stay
        // above the largest slot number in that map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityLoginDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the single observable slot that case 0 of onFieldChange
        // handles. Slots do not follow field order: fb reads slot 3, ge reads slot 6 and user
        // reads slot 9.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from onChangeLogin is replaced by
                // 0x2. Both values are nonzero, so a rebind stays pending.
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
        if (28 == variableId) {
            setLogin((BaseObservableDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and calls neither updateRegistration nor
     * requestRebind.
     */
    public void setLogin(@Nullable BaseObservableDoryBean Login) {
        this.mLogin = Login;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLogin((BaseObservableDoryBean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true. Any other field id leaves the flags untouched
     * and returns false.
     */
    public final boolean onChangeLogin(BaseObservableDoryBean Login, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): login
    flag mapping end*/
}
