/*
 * A horizontal linear layout manager whose smooth scrolls run at a fixed slow pace. It is used for
 * the endlessly scrolling avatar row. The constructor sets the speed field, and
 * smoothScrollToPosition builds a LinearSmoothScroller that reads it for each scroll.
 */
package com.sun.chat.dory.match;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平线性布局管理器
 */
public class SlidingDoryLayoutManger extends LinearLayoutManager {
    //返回true表示可以纵向滑动
    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is always turned off.
        return false;
    }
    //返回true表示可以横向滑动
    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally();
    }
    public SlidingDoryLayoutManger(Context context) {
        super(context);
        //每英寸滑动耗时随屏幕密度缩放
        MILLISECONDS_PER_INCH = context.getResources().getDisplayMetrics().density * 12;
        //设置滑动方向为横向
        setOrientation(OrientationHelper.HORIZONTAL);
    }
    //重写滑动到某个item的方法
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        //创建一个线性滑动到指定位置的实现类
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //重写获取Item方向的函数
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SlidingDoryLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }
            // 返回：滑过1px时经历的时间(ms)。
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This gives the time per pixel. With density 3 the field is 36, and 36 / 3 gives
                // 12 ms per pixel, so when the two densities match the speed is the same on any
                // screen.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };
        //设置要滑到的位置
        linearSmoothScroller.setTargetPosition(position);
        //滚动到
        startSmoothScroll(linearSmoothScroller);
    }
    /**
     * Set once in the constructor to the display density times 12.
     */
    public final float MILLISECONDS_PER_INCH;
}
