/*
 * Sizes a ViewPager to the content of its current page. Pages register their views with
 * setViewForPosition, and resetHeight records the new position and requests a layout. onMeasure
 * then measures that page's view with unbounded height and fixes the pager to the result.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * <p>
 *     高度随当前页内容变化的ViewPager（嵌在NestedScrollView中使用）
 */
public class AutoHeightDoryViewPager extends ViewPager {

    // 每一页的view，按位置保存
    public final SparseArray<View> mViews = new SparseArray<>();
    public int mCurrentPosition;

    public AutoHeightDoryViewPager(Context context) {
        this(context, null);
    }

    public AutoHeightDoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 保存某一页的view，用来测量该页高度
     */
    public void setViewForPosition(View view, int position) {
        mViews.put(position, view);
    }

    /**
     * 切换页面后按新页面重新计算高度
     */
    public void resetHeight(int position) {
        mCurrentPosition = position;
        // When no view is stored for the position, no relayout is requested here, and onMeasure
        // keeps the parent's height spec.
        if (mViews.get(position) != null) {
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = mViews.get(mCurrentPosition);
        if (view != null) {
            // The height is measured without limit, so a page whose content is 520 px tall makes
            // the pager exactly 520 px, even inside a scroll view that gives no fixed height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
