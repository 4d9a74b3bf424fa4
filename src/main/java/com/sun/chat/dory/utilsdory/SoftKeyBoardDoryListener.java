/*
 * Detects the soft keyboard opening and closing by watching the visible height of an activity's
 * window. The constructor registers a global layout listener on the decor view; each layout pass
 * compares the visible frame height in pixels with the last recorded one. A drop of more than 200
 * is reported as shown and a rise of more than 200 as hidden, each with the difference.
 * setListener creates an instance and attaches the callback in one step.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardDoryListener {
    //activity的根视图
    public View rootView;
    //视图高度
    public int rootViewVisibleHeight;
    //监听接口的引用
    public OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;


    /**
     * 构造器，监听Activity根视图的布局变化
     */
    public SoftKeyBoardDoryListener(Activity activity) {
        //获取到Activity上最外层的View
        rootView = activity.getWindow().getDecorView();

        //设置View观察者
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {//观察者回调

                //获取View视图的显示区域矩形
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                //获取显示区域的高度
                int visibleHeight = r.height();

                //判断是否初始化
                if (rootViewVisibleHeight == 0) {
                    // The first layout pass only records a baseline and fires no callback.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                // Changes of 200 or less are neither reported nor recorded, so the baseline stays
                // at the last reported height. Example: baseline 1800, then 1700 does nothing; a
                // later 1000 calls keyBoardShow(800) and makes 1000 the baseline.
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根视图显示高度变小超过200，可以看作键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The baseline moves even with no listener set, so a listener attached later
                    // compares against the current height.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度变大超过200，可以看作键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }


            }
        });
    }


    /**
     * 设置键盘监听接口
     * 设置监听
     */
    public final void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }


    /**
     * 定义接口
     */
    public interface OnSoftKeyBoardChangeListener {
        /**
         * height is the pixel difference between the old and new visible heights, always above
         * 200.
         */
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * 将监听到接口设置
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not returned; the layout listener, an inner class of it, keeps it
        // referenced from the view tree.
        SoftKeyBoardDoryListener softKeyBoardListener = new SoftKeyBoardDoryListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }


}
