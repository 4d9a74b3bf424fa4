/*
 * Binds a ConstraintLayout root and seven mapped views, including a ProgressBar, an ImageView and
 * a WebView, to one OnClickDoryBean variable. The first constructor walks the view tree into an
 * eight-slot array, and the second passes slots 1 to 7 to the parent and keeps slot 0 as the root.
 * A single long of dirty bits is shared by invalidateAll, hasPendingBindings and executeBindings,
 * which each touch it under this object's lock.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.OnClickDoryBean;

public class ActivityWebDoryBindingImpl extends ActivityWebDoryBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array; for example R.id.g5 lands in slot 7,
     * which the second constructor passes as the ProgressBar.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.afz, 1);
        sViewsWithIds.put(net.aihelp.R.id.title, 2);
        sViewsWithIds.put(R.id.rh, 3);
        sViewsWithIds.put(R.id.a8t, 4);
        sViewsWithIds.put(R.id.adr, 5);
        sViewsWithIds.put(R.id.agb, 6);
        sViewsWithIds.put(R.id.g5, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWebDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots are needed because the highest index mapped above is 7 and slot 0 holds the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityWebDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.webkit.WebView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single bit 0x2 and schedules a rebind.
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
        // Only id 51 is accepted; any other id returns false, and a non-null value of another type
        // throws ClassCastException on the cast.
        if (51 == variableId) {
            setWeb((com.sun.moon.dataDory.bean.OnClickDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean only; it sets no dirty bit and requests no rebind.
     */
    public void setWeb(OnClickDoryBean Web) {
        this.mWeb = Web;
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
