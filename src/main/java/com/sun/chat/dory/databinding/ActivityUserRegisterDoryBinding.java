/*
 * Declares the views of the account registration screen for a concrete binding to fill: a
 * ConstraintLayout, two EditText inputs, two image views and five text views, plus the account
 * variable.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.LoginParamsDoryBean;

public abstract class ActivityUserRegisterDoryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBgAccountLogin;
    @NonNull
    public final EditText etAccountLogin;
    @NonNull
    public final EditText etPasswordLogin;
    @NonNull
    public final ImageView ivCheckLogin;
    @NonNull
    public final ImageView ivFinishAccountLogin;
    @NonNull
    public final TextView loginTvAgreement;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvPasswordHint;
    @NonNull
    public final TextView tvTipsLogin;
    @NonNull
    public final TextView tvTitleRegister;
    /**
     * Holds the LoginParamsDoryBean given as the account variable; no code here copies EditText
     * input into it.
     */
    public LoginParamsDoryBean mAccount;

    /**
     * The ten views must arrive in this order. Five of them are TextViews, so a swapped pair still
     * compiles but points fields at the wrong views.
     */
    public ActivityUserRegisterDoryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clBgAccountLogin, EditText etAccountLogin,
        EditText etPasswordLogin, ImageView ivCheckLogin, ImageView ivFinishAccountLogin,
        TextView loginTvAgreement, TextView tvLogin, TextView tvPasswordHint, TextView tvTipsLogin,
        TextView tvTitleRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBgAccountLogin = clBgAccountLogin;
        this.etAccountLogin = etAccountLogin;
        this.etPasswordLogin = etPasswordLogin;
        this.ivCheckLogin = ivCheckLogin;
        this.ivFinishAccountLogin = ivFinishAccountLogin;
        this.loginTvAgreement = loginTvAgreement;
        this.tvLogin = tvLogin;
        this.tvPasswordHint = tvPasswordHint;
        this.tvTipsLogin = tvTipsLogin;
        this.tvTitleRegister = tvTitleRegister;
    }
}
