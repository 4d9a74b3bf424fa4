/*
 * Fills a 36-slot array from the view tree, casts each slot into the base class's fields, and
 * builds the nested binding for the included layout at slot 2. It tracks one observable slot, for
 * the ChatMessageBeanDoryBean, through onFieldChange and onChangeCall. The CallInvitationDoryBean
 * is stored with no observation. mDirtyFlags is guarded by synchronized(this): invalidateAll and
 * onChangeCall set it, and executeBindings clears it without writing to any view.
 */
package com.sun.chat.dory.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.land.chat.dory.R;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;

public class ActivityOnlineCallDoryBindingImpl extends ActivityOnlineCallDoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 to 35 are keyed by id. Slot 0 is the root, and slot 1 has no entry, so
        // mapBindings fills it from that view's tag. For example, R.id.q4 maps to slot 2, which is
        // wrapped into inVideo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.q4, 2);
        sViewsWithIds.put(R.id.jt, 3);
        sViewsWithIds.put(R.id.zx, 4);
        sViewsWithIds.put(R.id.aez, 5);
        sViewsWithIds.put(R.id.o1, 6);
        sViewsWithIds.put(R.id.wc, 7);
        sViewsWithIds.put(R.id.u3, 8);
        sViewsWithIds.put(R.id.yw, 9);
        sViewsWithIds.put(R.id.sd, 10);
        sViewsWithIds.put(R.id.t5, 11);
        sViewsWithIds.put(R.id.tb, 12);
        sViewsWithIds.put(R.id.a3e, 13);
        sViewsWithIds.put(R.id.tt, 14);
        sViewsWithIds.put(R.id.ic, 15);
        sViewsWithIds.put(R.id.xe, 16);
        sViewsWithIds.put(R.id.ach, 17);
        sViewsWithIds.put(R.id.yo, 18);
        sViewsWithIds.put(R.id.tq, 19);
        sViewsWithIds.put(R.id.a9v, 20);
        sViewsWithIds.put(R.id.ze, 21);
        sViewsWithIds.put(R.id.mj, 22);
        sViewsWithIds.put(R.id.rl, 23);
        sViewsWithIds.put(R.id.o0, 24);
        sViewsWithIds.put(R.id.vr, 25);
        sViewsWithIds.put(R.id.zz, 26);
        sViewsWithIds.put(R.id.afn, 27);
        sViewsWithIds.put(R.id.ae2, 28);
        sViewsWithIds.put(R.id.ae1, 29);
        sViewsWithIds.put(R.id.k5, 30);
        sViewsWithIds.put(R.id.afr, 31);
        sViewsWithIds.put(R.id.p4, 32);
        sViewsWithIds.put(R.id.xr, 33);
        sViewsWithIds.put(R.id.zy, 34);
        sViewsWithIds.put(R.id.abk, 35);
    }

    /**
     * Every bit is set at construction, so a rebind counts as pending before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityOnlineCallDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 covers slots 0 to 35 and must stay above the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public ActivityOnlineCallDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the observable slot that case 0 of onFieldChange
        // handles. Slots are read out of order: clAtten comes from slot 15, clParentCall from root
        // slot 0 and flWindowVirtual from slot 1. Slot 2 becomes a nested binding only when it is
        // non-null.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.sun.chat.dory.utilsdory.DragDoryLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (com.sun.chat.dory.live.gift.GiftSenderDoryView) bindings[32]
            , bindings[2] != null ? com.sun.chat.dory.databinding.LayoutVideoLineDoryBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[33]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (com.sun.chat.dory.viewsdory.ProgressBarCircleDoryView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[27]
            , (com.tencent.qgame.animplayer.AnimView) bindings[31]
            );
        // The two views filled from tags, in slots 0 and 1, have those tags cleared once mapping
        // is complete. setRootTag then records this binding on the root.
        this.clParentCall.setTag(null);
        this.flWindowVirtual.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x4. Assigning it replaces any pending 0x1 from onChangeCall, but the
                // value stays nonzero.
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
        if (23 == variableId) {
            setInvitationInfo((CallInvitationDoryBean) variable);
        }
        else if (10 == variableId) {
            setCall((ChatMessageBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvitationInfo(@Nullable CallInvitationDoryBean InvitationInfo) {
        this.mInvitationInfo = InvitationInfo;
    }

    /**
     * Stores the bean only. It calls neither updateRegistration nor requestRebind, so this call
     * alone attaches no change listener and queues no rebind.
     */
    public void setCall(@Nullable ChatMessageBeanDoryBean Call) {
        this.mCall = Call;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCall((ChatMessageBeanDoryBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true. Any other field id returns false and leaves the
     * flags alone.
     */
    public final boolean onChangeCall(ChatMessageBeanDoryBean Call, int fieldId) {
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
}
