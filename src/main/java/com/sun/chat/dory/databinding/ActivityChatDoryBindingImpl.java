/*
 * Builds the concrete binding for this layout and keeps its title text in step with a
 * ChatMessageBeanDoryBean. mapBindings fills a 31-entry array from the view tree, and the
 * constructor casts each slot into the base fields. setChat observes the bean as local field 0 and
 * sets a dirty bit. The bean's property changes return through onFieldChange and set further bits.
 * executeBindings clears the bits and writes the bean's name into the title.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.land.chat.dory.R;

public class ActivityChatDoryBindingImpl extends ActivityChatDoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no include table here: the nested binding's view is listed by ID at slot 3 and
        // bound by hand in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pr, 3);
        sViewsWithIds.put(R.id.afz, 4);
        sViewsWithIds.put(R.id.ke, 5);
        sViewsWithIds.put(R.id.r7, 6);
        sViewsWithIds.put(R.id.wg, 7);
        sViewsWithIds.put(R.id.a46, 8);
        sViewsWithIds.put(R.id.a4l, 9);
        sViewsWithIds.put(R.id.im, 10);
        sViewsWithIds.put(R.id.z3, 11);
        sViewsWithIds.put(R.id.nb, 12);
        sViewsWithIds.put(R.id.hb, 13);
        sViewsWithIds.put(R.id.z4, 14);
        sViewsWithIds.put(R.id.px, 15);
        sViewsWithIds.put(R.id.n5, 16);
        sViewsWithIds.put(R.id.tu, 17);
        sViewsWithIds.put(R.id.t6, 18);
        sViewsWithIds.put(R.id.af4, 19);
        sViewsWithIds.put(R.id.a4s, 20);
        sViewsWithIds.put(R.id.t2, 21);
        sViewsWithIds.put(R.id.km, 22);
        sViewsWithIds.put(R.id.s8, 23);
        sViewsWithIds.put(R.id.aao, 24);
        sViewsWithIds.put(R.id.a_f, 25);
        sViewsWithIds.put(R.id.s_, 26);
        sViewsWithIds.put(R.id.af6, 27);
        sViewsWithIds.put(R.id.a03, 28);
        sViewsWithIds.put(R.id.tv, 29);
        sViewsWithIds.put(R.id.t7, 30);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChatDoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ActivityChatDoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 2 are missing from sViewsWithIds, so mapBindings finds them by tag. For
        // example, tvNameTitleDory reads slot 1, while etChat reads slot 12, which the table gives
        // to R.id.nb. ilEssay is bound from the slot-3 view only when mapBindings found that view;
        // otherwise it is null.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (com.sun.chat.dory.utilsdory.FitsSystemWindowsDoryView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.EditText) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (bindings[3] != null) ? com.sun.chat.dory.databinding.LayoutEssayChatDoryBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[4]
            );
        // Clears the lookup tags on the tag-found views now that the references are held.
        this.flEssay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNameTitleDory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and the 0x7 mask in executeBindings includes it, so
                // the first pass writes the title even if setChat was never called.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's flags count: ilEssay is not registered as contained, so its pending
        // work is not reported here.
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
        // Other variable IDs return false, telling the caller that this layout has no such
        // variable.
        if (13 == variableId) {
            setChat((com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChat(@Nullable com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean Chat) {
        // Moves observation to the new bean, dropping any old one, before storing it, so later
        // changes come back as local field 0.
        updateRegistration(0, Chat);
        this.mChat = Chat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed; requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChat((com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeChat(com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean Chat, int fieldId) {
        // Field ID 0 means the whole bean changed and sets 0x1. Field ID 32 sets 0x2, the bit the
        // mapping lists as chat.name. Any other ID returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives mid-pass sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatName = null;
        // Read once into a local, so both checks below use the same bean even if setChat runs
        // meanwhile.
        com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean chat = mChat;

        // Example: setChat(bean) leaves 0x1, and 0x1 & 0x7 is nonzero, so the name is read; a name
        // change leaves 0x2 and takes the same path. A null chat leaves chatName null, and that
        // null is passed on to the title.
        if ((dirtyFlags & 0x7L) != 0) {


            if (chat != null) {

                    chatName = chat.getName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameTitleDory, chatName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chat
        flag 1 (0x2L): chat.name
        flag 2 (0x4L): null
    flag mapping end*/
}
