/*
 * Binds a fragment layout whose root is a LinearLayout. The constructor maps four id-tagged views
 * plus the root into a five-slot array, hands the four views to the parent binding and then queues
 * a first rebind. Pending work is one long, mDirtyFlags, guarded by the object's own lock. Bit 0x2
 * marks a full invalidation and bit 0x1 a whole-bean change of MessageCall reported through
 * onFieldChange. executeBindings only clears those bits.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class FragmentRecommendAnchorDynamicBindingImpl extends FragmentRecommendAnchorDynamicBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.afy, 1);
        sViewsWithIds.put(R.id.a42, 2);
        sViewsWithIds.put(R.id.a43, 3);
        sViewsWithIds.put(R.id.oi, 4);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentRecommendAnchorDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids registered above. The count has to cover the
        // highest slot number used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentRecommendAnchorDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which gives the single observable slot that
        // onFieldChange handles as id 0. The casts follow the parent's parameter order, not slot
        // order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so this call replaces the all-ones start
        // value of mDirtyFlags with 0x2 and queues the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted, and any other id returns false with nothing stored. A
        // non-null value of another type throws ClassCastException at the cast.
        if (30 == variableId) {
            setMessageCall((com.sun.moon.dataDory.bean.AppConfigBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageCall(@Nullable com.sun.moon.dataDory.bean.AppConfigBeanDoryBean MessageCall) {
        // Stores the reference only: no dirty bit is set and no rebind is requested here.
        this.mMessageCall = MessageCall;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageCall((com.sun.moon.dataDory.bean.AppConfigBeanDoryBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageCall(com.sun.moon.dataDory.bean.AppConfigBeanDoryBean MessageCall, int fieldId) {
        // 0 means every property of the bean changed
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps a pending 0x2 invalidation while it adds the bean bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets every dirty bit, so hasPendingBindings returns false until invalidateAll or a
            // bean change sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
