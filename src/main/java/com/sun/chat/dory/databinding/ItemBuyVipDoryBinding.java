/*
 * Holds the views of a VIP purchase row and one bindable ProductInfoDoryBean, for use with the
 * Android data binding library. A subclass passes every view in through the constructor and
 * implements setVipStore, which stores the bean and schedules the update of tvDiamond. Callers use
 * these final fields instead of finding views by id.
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

public abstract class ItemBuyVipDoryBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout flBuyDiamondDory;

    @NonNull
    public final ImageView ivVipStoreDory;

    @NonNull
    public final LinearLayout llBuyVip;

    @NonNull
    public final TextView tBg;

    @NonNull
    public final TextView tvDiamond;

    @NonNull
    public final TextView tvGive;

    @NonNull
    public final TextView tvShowCurrency;

    @NonNull
    public final TextView tvShowPrice;

    /**
     * Bean last given to setVipStore. When it is null, the subclass passes a null title to
     * tvDiamond.
     */
    @Bindable
    public ProductInfoDoryBean mVipStore;

    /**
     * Parameter order must match the subclass's cast order, because the views arrive by position.
     */
    public ItemBuyVipDoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout flBuyDiamondDory, ImageView ivVipStoreDory, LinearLayout llBuyVip
        , TextView tBg, TextView tvDiamond, TextView tvGive, TextView tvShowCurrency
        , TextView tvShowPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBuyDiamondDory = flBuyDiamondDory;
        this.ivVipStoreDory = ivVipStoreDory;
        this.llBuyVip = llBuyVip;
        this.tBg = tBg;
        this.tvDiamond = tvDiamond;
        this.tvGive = tvGive;
        this.tvShowCurrency = tvShowCurrency;
        this.tvShowPrice = tvShowPrice;
    }

    public abstract void setVipStore(@Nullable ProductInfoDoryBean vipStore);
}
