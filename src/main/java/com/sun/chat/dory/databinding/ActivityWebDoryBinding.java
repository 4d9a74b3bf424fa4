/*
 * Declares the views of a web page screen for a concrete binding to fill: a WebView, a
 * ProgressBar, a back image, two text views, a title ConstraintLayout and a status-bar view, plus
 * the web variable of type OnClickDoryBean.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sun.moon.dataDory.bean.OnClickDoryBean;

public abstract class ActivityWebDoryBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar barPageLoading;
    @NonNull
    public final ImageView ivBackWeb;
    @NonNull
    public final TextView textViewWeb;
    @NonNull
    public final ConstraintLayout title;
    @NonNull
    public final TextView tvShortTitle;
    @NonNull
    public final View viewTopStatusBar;
    @NonNull
    public final WebView web;
    /**
     * mWeb holds the OnClickDoryBean for the web variable and is a separate member from the
     * WebView field web.
     */
    public OnClickDoryBean mWeb;

    /**
     * Each view is stored once here and, being final, is never reassigned afterwards.
     */
    public ActivityWebDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar barPageLoading, ImageView ivBackWeb, TextView textViewWeb,
        ConstraintLayout title, TextView tvShortTitle, View viewTopStatusBar, WebView web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barPageLoading = barPageLoading;
        this.ivBackWeb = ivBackWeb;
        this.textViewWeb = textViewWeb;
        this.title = title;
        this.tvShortTitle = tvShortTitle;
        this.viewTopStatusBar = viewTopStatusBar;
        this.web = web;
    }
}
