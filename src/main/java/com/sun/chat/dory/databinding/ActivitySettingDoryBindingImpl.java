/*
 * Concrete binding for the settings layout. mapBindings gathers the root and sixteen identified
 * views into a 17-slot array, and the constructor casts each slot and hands them to the parent in
 * the parent's field order. The root is kept in mboundView0. invalidateAll marks work pending, and
 * executeBindings just clears the flags without touching any view.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;

public class ActivitySettingDoryBindingImpl extends ActivitySettingDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.afz, 1);
        // The title slot uses an id from the net.aihelp R class rather than the app's own R, so
        // this lookup depends on that library's id matching the view in this layout.
        sViewsWithIds.put(net.aihelp.R.id.title, 2);
        sViewsWithIds.put(R.id.rf, 3);
        sViewsWithIds.put(R.id.a8s, 4);
        sViewsWithIds.put(R.id.fk, 5);
        sViewsWithIds.put(R.id.aek, 6);
        sViewsWithIds.put(R.id.k6, 7);
        sViewsWithIds.put(R.id.ad8, 8);
        sViewsWithIds.put(R.id.kb, 9);
        sViewsWithIds.put(R.id.a9p, 10);
        sViewsWithIds.put(R.id.iw, 11);
        sViewsWithIds.put(R.id.a_q, 12);
        sViewsWithIds.put(R.id.ki, 13);
        sViewsWithIds.put(R.id.ij, 14);
        sViewsWithIds.put(R.id.jr, 15);
        sViewsWithIds.put(R.id.j5, 16);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivitySettingDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in parameter order: clBlackSetting takes slot 14 (R.id.ij), while
        // clChildSetting takes slot 11 (R.id.iw). Each cast must match the view type in the
        // layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag, then records this binding on the root view so it can
        // later be looked up from that view.
        mboundView0.setTag(null);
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
        // Any set bit counts as pending, including the 0x2 set by invalidateAll. The lock keeps
        // the read consistent with writers that also synchronize on this binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 45. For any other id, the setting field is left as is and false is returned,
     * so the caller knows the variable was not consumed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the binding id of the setting variable
        if (45 == variableId) {
            setSetting((com.sun.moon.dataDory.bean.BaseDoryBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSetting(@Nullable com.sun.moon.dataDory.bean.BaseDoryBean Setting) {
        this.mSetting = Setting;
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
