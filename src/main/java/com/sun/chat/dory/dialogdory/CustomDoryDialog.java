/*
 * A Dialog that inflates its layout in the constructor, so callers can find and wire views through
 * getDialogView before showing, and attaches that view as content in onCreate. When isFullView is
 * set, the content gets the full screen width and dialogHeight as its height. Otherwise the
 * layout's own size is used.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

public class CustomDoryDialog extends Dialog {

    /**
     * Inflated with a null parent, so the root's layout parameters take effect only once
     * setContentView attaches it.
     */
    public View dialogView;

    public Context    context;
    public  boolean    isFullView = false;
    /**
     * Read only when isFullView is true. It may be a pixel value or a LayoutParams constant such
     * as WRAP_CONTENT.
     */
    public int dialogHeight;

    public CustomDoryDialog(Context context, int layoutResID, int themeResID) {
        super(context, themeResID);
        this.context = context;
        //实例化布局
        dialogView = LayoutInflater.from(context).inflate(layoutResID, null, false);
    }

    public CustomDoryDialog(Context context, int layoutResID, int themeResID, boolean isFullView, int dialogHeight) {
        super(context, themeResID);
        this.context = context;
        this.isFullView = isFullView;
        this.dialogHeight = dialogHeight;
        //实例化布局
        dialogView = LayoutInflater.from(context).inflate(layoutResID, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so any change to isFullView or dialogHeight made after
        // construction and before that still applies.
        if (isFullView) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayMetricsDoryUtil.getScreenWidth(context), dialogHeight);
            //设置主体view
            setContentView(dialogView, layoutParams);
        } else {
            //设置主体view
            setContentView(dialogView);
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Full-screen variant, where the height is the screen height read at construction. On a 1080
     * by 2400 pixel screen, for example, the content becomes 1080 wide and 2400 tall.
     */
    public CustomDoryDialog(Context context, int layoutResID, int themeResID, boolean isFullView) {
        super(context, themeResID);
        this.context = context;
        this.isFullView = isFullView;
        int height = DisplayMetricsDoryUtil.getScreenHeight(context);
        this.dialogHeight = height;
        //实例化布局
        dialogView = LayoutInflater.from(context).inflate(layoutResID, null, false);
    }

    public View getDialogView() {
        return dialogView;
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
