/*
 * Binds a composite layout through a 10-slot array filled by mapBindings. Slots 1 to 3 are
 * LinearLayouts that each hold one include, slots 4 to 6 are the bindings of those includes, and
 * slots 7 to 9 are id-mapped views. Setting end or callInfo stores the value, sets its dirty bit
 * (0x8 or 0x10), notifies observers and requests a rebind. executeBindings then snapshots and
 * clears the bits, pushes end into the two bottom includes and callInfo into the top one, and runs
 * the includes' own pending bindings. invalidateAll and hasPendingBindings cascade to all three
 * includes.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ActivityCallOverDoryBindingImpl extends ActivityCallOverDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 matches the array size given to mapBindings. Each setIncludes entry names the
        // container slot, the slot that receives the include's binding and the layout to inflate.
        // For example, container 1 (llTop) places the binding of layout_call_end_top_dory in slot
        // 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_call_end_top_dory"},
            new int[] {4},
            new int[] {R.layout.gk});
        sIncludes.setIncludes(2, 
            new String[] {"layout_end_call_diamond_bottom_dory"},
            new int[] {5},
            new int[] {R.layout.gq});
        sIncludes.setIncludes(3, 
            new String[] {"layout_end_call_anchor_bottom_dory"},
            new int[] {6},
            new int[] {R.layout.gp});
        // Only three plain views need id lookups. The containers and included bindings are located
        // through sIncludes and layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rt, 7);
        sViewsWithIds.put(R.id.wk, 8);
        sViewsWithIds.put(R.id.z5, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCallOverDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityCallOverDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 4 observable local fields: slots 0 to 2 for the includes and slot 3 for end,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.sun.chat.dory.databinding.LayoutEndCallAnchorBottomDoryBinding) bindings[6]
            , (com.sun.chat.dory.databinding.LayoutEndCallDiamondBottomDoryBinding) bindings[5]
            , (com.sun.chat.dory.databinding.LayoutCallEndTopDoryBinding) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Attaches each include to this binding, so that a rebind requested by an include is
        // routed through this parent.
        setContainedBinding(this.inAnchorCallEndBottom);
        setContainedBinding(this.inDiamondCallEndBottom);
        setContainedBinding(this.inTop);
        // Clears the containers' marker tags now that mapBindings has consumed them.
        this.llAnchor.setTag(null);
        this.llDiamond.setTag(null);
        this.llTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x20 and invalidates the includes before the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It belongs to both masks in executeBindings, so a
                // refresh re-pushes both end and callInfo.
                mDirtyFlags = 0x20L;
        }
        // The includes keep their own dirty flags, so they must be invalidated separately.
        inTop.invalidateAll();
        inDiamondCallEndBottom.invalidateAll();
        inAnchorCallEndBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include also counts, because executeBindings runs their bindings
        // too.
        if (inTop.hasPendingBindings()) {
            return true;
        }
        if (inDiamondCallEndBottom.hasPendingBindings()) {
            return true;
        }
        if (inAnchorCallEndBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the variable id of "end", 11 the one of "callInfo"
        if (21 == variableId) {
            setEnd((com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean) variable);
        }
        else if (11 == variableId) {
            setCallInfo((com.sun.moon.dataDory.bean.CallInvitationDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnd(@Nullable com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean End) {
        // Registers the new bean as local field 3, replacing any previous one. A later change in
        // the bean then reaches onChangeEnd and sets 0x8 again.
        updateRegistration(3, End);
        this.mEnd = End;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that 'end' changed; the rebind itself happens on a later
        // frame.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setCallInfo(@Nullable com.sun.moon.dataDory.bean.CallInvitationDoryBean CallInfo) {
        // Unlike end, callInfo is not registered as an observable field, so only calling this
        // setter marks 0x10.
        this.mCallInfo = CallInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot. Each handler sets the matching bit, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInTop((com.sun.chat.dory.databinding.LayoutCallEndTopDoryBinding) object, fieldId);
            case 1 :
                return onChangeInDiamondCallEndBottom((com.sun.chat.dory.databinding.LayoutEndCallDiamondBottomDoryBinding) object, fieldId);
            case 2 :
                return onChangeInAnchorCallEndBottom((com.sun.chat.dory.databinding.LayoutEndCallAnchorBottomDoryBinding) object, fieldId);
            case 3 :
                return onChangeEnd((com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInTop(com.sun.chat.dory.databinding.LayoutCallEndTopDoryBinding InTop, int fieldId) {
        // Only the whole-object change id 0 is handled. The include bits 0x1, 0x2 and 0x4 appear
        // in neither mask of executeBindings, so they mark the binding as pending without
        // re-pushing end or callInfo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInDiamondCallEndBottom(com.sun.chat.dory.databinding.LayoutEndCallDiamondBottomDoryBinding InDiamondCallEndBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInAnchorCallEndBottom(com.sun.chat.dory.databinding.LayoutEndCallAnchorBottomDoryBinding InAnchorCallEndBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnd(com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean End, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A setter that runs during binding then
        // sets fresh bits for the next pass instead of having them erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once, so both bottom includes receive the same snapshot.
        com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean end = mEnd;
        com.sun.moon.dataDory.bean.CallInvitationDoryBean callInfo = mCallInfo;

        // 0x28 combines end (0x8) and full refresh (0x20). Example: after only setEnd the flags
        // are 0x8; 0x8 & 0x28 is nonzero, so both bottom includes receive end, while 0x8 & 0x30 is
        // 0, so the top include is skipped.
        if ((dirtyFlags & 0x28L) != 0) {
            this.inAnchorCallEndBottom.setAnchor(end);
            this.inDiamondCallEndBottom.setBottom(end);
        }
        // 0x30 combines callInfo (0x10) and full refresh (0x20).
        if ((dirtyFlags & 0x30L) != 0) {
            this.inTop.setCallInfo(callInfo);
        }
        // Runs the includes last, so the values just set on them above are applied in this same
        // pass.
        executeBindingsOn(inTop);
        executeBindingsOn(inDiamondCallEndBottom);
        executeBindingsOn(inAnchorCallEndBottom);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inTop
        flag 1 (0x2L): inDiamondCallEndBottom
        flag 2 (0x4L): inAnchorCallEndBottom
        flag 3 (0x8L): end
        flag 4 (0x10L): callInfo
        flag 5 (0x20L): null
    flag mapping end*/
}
