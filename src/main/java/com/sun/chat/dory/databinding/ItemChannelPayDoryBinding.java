/*
 * Holds the views of a payment channel row and a bindable PayChannelBeanDoryBean field. The views
 * are a ShapeableImageView icon inside flIcon, four text views and the parent layout. The
 * constructor only stores the views it is given, in parameter order, and the class declares no
 * setter or binding logic of its own.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sun.moon.dataDory.bean.PayChannelBeanDoryBean;

public abstract class ItemChannelPayDoryBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final ShapeableImageView ivIconPay;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvCurrentPrice;

    @NonNull
    public final TextView tvGivePay;

    @NonNull
    public final TextView tvNamePay;

    /**
     * Bindable channel bean. Nothing in this class assigns it.
     */
    @Bindable
    public PayChannelBeanDoryBean mPay;

    /**
     * Views arrive by position, so this parameter order must match the order in which a subclass
     * passes them.
     */
    public ItemChannelPayDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clParent, FrameLayout flIcon, ShapeableImageView ivIconPay
        , TextView tvCurrency, TextView tvCurrentPrice, TextView tvGivePay, TextView tvNamePay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clParent = clParent;
        this.flIcon = flIcon;
        this.ivIconPay = ivIconPay;
        this.tvCurrency = tvCurrency;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvGivePay = tvGivePay;
        this.tvNamePay = tvNamePay;
    }

}
