/*
 * Declares the views of the settings screen for a concrete binding to fill: a back image, a logo,
 * a version text, several text views, a title ConstraintLayout, seven cl...Setting
 * ConstraintLayouts and a status-bar view, plus the setting variable. Each view field is final and
 * set once by the constructor.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.BaseDoryBean;

public abstract class ActivitySettingDoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appLogo;
    @NonNull
    public final ConstraintLayout clBlackSetting;
    @NonNull
    public final ConstraintLayout clChildSetting;
    @NonNull
    public final ConstraintLayout clDisableSetting;
    @NonNull
    public final ConstraintLayout clOutSetting;
    @NonNull
    public final ConstraintLayout clPolicySetting;
    @NonNull
    public final ConstraintLayout clServiceSetting;
    @NonNull
    public final ConstraintLayout clUpdatesSetting;
    @NonNull
    public final ImageView ivBackSetting;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ConstraintLayout title;
    @NonNull
    public final TextView tv2Service;
    @NonNull
    public final TextView tvChild;
    @NonNull
    public final TextView tvPolicy;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final View viewTopStatusBar;
    /**
     * Stores the BaseDoryBean passed as the setting variable; none of the view fields read it
     * here.
     */
    public BaseDoryBean mSetting;

    /**
     * Takes sixteen views in a fixed order, and a subclass must pass them in exactly this order.
     * Several share a type, so a swap would still compile but wire the wrong view into a field.
     */
    public ActivitySettingDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView appLogo, ConstraintLayout clBlackSetting, ConstraintLayout clChildSetting,
        ConstraintLayout clDisableSetting, ConstraintLayout clOutSetting,
        ConstraintLayout clPolicySetting, ConstraintLayout clServiceSetting,
        ConstraintLayout clUpdatesSetting, ImageView ivBackSetting, TextView textView,
        ConstraintLayout title, TextView tv2Service, TextView tvChild, TextView tvPolicy,
        TextView tvVersion, View viewTopStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLogo = appLogo;
        this.clBlackSetting = clBlackSetting;
        this.clChildSetting = clChildSetting;
        this.clDisableSetting = clDisableSetting;
        this.clOutSetting = clOutSetting;
        this.clPolicySetting = clPolicySetting;
        this.clServiceSetting = clServiceSetting;
        this.clUpdatesSetting = clUpdatesSetting;
        this.ivBackSetting = ivBackSetting;
        this.textView = textView;
        this.title = title;
        this.tv2Service = tv2Service;
        this.tvChild = tvChild;
        this.tvPolicy = tvPolicy;
        this.tvVersion = tvVersion;
        this.viewTopStatusBar = viewTopStatusBar;
    }
}
