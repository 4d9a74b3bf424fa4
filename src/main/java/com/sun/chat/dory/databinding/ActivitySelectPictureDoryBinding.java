/*
 * Declares the views of the picture-selection screen for a concrete binding to fill: a
 * RelativeLayout title row, a finish image, two text views, a status-bar view and a RecyclerView
 * for the gallery, plus the pic variable.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.moon.dataDory.bean.OnClickDoryBean;

public abstract class ActivitySelectPictureDoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView flFinish;
    @NonNull
    public final RecyclerView recyclerViewGalley;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvTitleRight;
    @NonNull
    public final View viewTopStatusBar;
    /**
     * Holds the OnClickDoryBean assigned through the pic variable; it stays null until a subclass
     * sets it.
     */
    public OnClickDoryBean mPic;

    public ActivitySelectPictureDoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView flFinish, RecyclerView recyclerViewGalley, RelativeLayout rlTitle,
        TextView textView, TextView tvTitleRight, View viewTopStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFinish = flFinish;
        this.recyclerViewGalley = recyclerViewGalley;
        this.rlTitle = rlTitle;
        this.textView = textView;
        this.tvTitleRight = tvTitleRight;
        this.viewTopStatusBar = viewTopStatusBar;
    }
}
