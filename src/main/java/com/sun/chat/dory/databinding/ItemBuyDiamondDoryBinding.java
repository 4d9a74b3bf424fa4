/*
 * Holds the views of a diamond purchase row, including the llBuy container, and one bindable
 * ProductInfoDoryBean, for use with the Android data binding library. A subclass passes every view
 * in through the constructor and implements setDiamondStore, which stores the bean and schedules
 * the update. Callers use these final fields instead of finding views by id.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.ProductInfoDoryBean;

public abstract class ItemBuyDiamondDoryBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBuyDiamondDory;

    @NonNull
    public final ImageView ivBuyDiamondTopDory;

    @NonNull
    public final ImageView ivSelectDiamondDory;

    @NonNull
    public final LinearLayout llBuy;

    @NonNull
    public final TextView tvDiamond;

    @NonNull
    public final TextView tvGiveDiamond;

    @NonNull
    public final TextView tvOff;

    @NonNull
    public final TextView tvShowCurrency;

    @NonNull
    public final TextView tvShowPrice;

    /**
     * Bean last passed to setDiamondStore. A null value makes the subclass show "0" as the diamond
     * count.
     */
    @Bindable
    public ProductInfoDoryBean mDiamondStore;

    /**
     * Views arrive by position, so this parameter order must match the subclass's cast order.
     * llBuy sits between the image views and the text views.
     */
    public ItemBuyDiamondDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clBuyDiamondDory, ImageView ivBuyDiamondTopDory, ImageView ivSelectDiamondDory
        , LinearLayout llBuy, TextView tvDiamond, TextView tvGiveDiamond, TextView tvOff
        , TextView tvShowCurrency, TextView tvShowPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBuyDiamondDory = clBuyDiamondDory;
        this.ivBuyDiamondTopDory = ivBuyDiamondTopDory;
        this.ivSelectDiamondDory = ivSelectDiamondDory;
        this.llBuy = llBuy;
        this.tvDiamond = tvDiamond;
        this.tvGiveDiamond = tvGiveDiamond;
        this.tvOff = tvOff;
        this.tvShowCurrency = tvShowCurrency;
        this.tvShowPrice = tvShowPrice;
    }

    public abstract void setDiamondStore(@Nullable ProductInfoDoryBean diamondStore);
}
