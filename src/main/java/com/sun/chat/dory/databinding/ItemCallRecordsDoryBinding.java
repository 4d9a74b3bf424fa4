/*
 * Holds the views of a call record row and one bindable CallRecordsDoryBeanBean. The views include
 * a Lottie animation, an AnchorStateViewDory and a ShapeableImageView. A subclass supplies every
 * view through the constructor and adds the records setter itself, since no abstract setter is
 * declared here. Callers use the final fields instead of looking views up by id.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.sun.chat.dory.viewsdory.AnchorStateViewDory;
import com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean;

public abstract class ItemCallRecordsDoryBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clCallRecords;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final LottieAnimationView ivCallRecords;

    @NonNull
    public final AnchorStateViewDory ivStateCallRecords;

    @NonNull
    public final ShapeableImageView ivUserCallRecords;

    @NonNull
    public final TextView tvDateCall;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvName;

    /**
     * Record last passed to the subclass's setRecords. The subclass writes none of its values into
     * these views.
     */
    @Bindable
    public CallRecordsDoryBeanBean mRecords;

    /**
     * Views arrive by position, so this parameter order must match the cast order in the subclass
     * constructor.
     */
    public ItemCallRecordsDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clCallRecords, ConstraintLayout clContent, LottieAnimationView ivCallRecords
        , AnchorStateViewDory ivStateCallRecords, ShapeableImageView ivUserCallRecords
        , TextView tvDateCall, TextView tvDuration, TextView tvHint, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCallRecords = clCallRecords;
        this.clContent = clContent;
        this.ivCallRecords = ivCallRecords;
        this.ivStateCallRecords = ivStateCallRecords;
        this.ivUserCallRecords = ivUserCallRecords;
        this.tvDateCall = tvDateCall;
        this.tvDuration = tvDuration;
        this.tvHint = tvHint;
        this.tvName = tvName;
    }
}
