/*
 * Draws a row of page dots in which the current page takes the selector colour and, in style 1, is
 * stretched into a pill five radii wide. Implements Indicator, so BannerDory can add it through
 * getView and getParams and feed it the item count and page changes. initIndicatorCount and
 * onPageSelected update pagerCount and currentPosition and trigger measure or redraw. Nothing is
 * drawn and no width is measured for zero or one page. Scroll callbacks are ignored, so the
 * highlight jumps rather than slides.
 */
package com.sun.chat.dory.viewsdory.viewpagerdory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

/**
 * <p>
 *     Banner圆点指示器
 *     style 0：全部圆点；style 1：选中项为加长的圆角条
 */
public class IndicatorView extends View implements Indicator {

    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mRectF = new RectF();
    /**
     * Set by initIndicatorCount; one or fewer pages draws nothing.
     */
    public int pagerCount;
    public int currentPosition;
    public int indicatorColor = 0x88FFFFFF;
    public int indicatorSelectorColor = 0xFFFFFFFF;
    /**
     * 0 draws every item as a dot; 1 stretches the selected item into a pill.
     */
    public int indicatorStyle;
    /**
     * Defaults to 3dp; every dot is twice this across, and it is also the corner radius of each
     * shape.
     */
    public float indicatorRadius;
    public float indicatorSpacing;
    public float indicatorBottom;
    /**
     * Created lazily by getParams; setIndicatorBottom later updates this same object.
     */
    public RelativeLayout.LayoutParams params;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorRadius = DisplayMetricsDoryUtil.dip2px(context, 3);
        indicatorSpacing = DisplayMetricsDoryUtil.dip2px(context, 6);
        indicatorBottom = DisplayMetricsDoryUtil.dip2px(context, 10);
    }

    public IndicatorView setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        this.indicatorSelectorColor = color;
        invalidate();
        return this;
    }

    /**
     * 指示器距Banner底部的距离（px）
     */
    public IndicatorView setIndicatorBottom(float bottom) {
        this.indicatorBottom = bottom;
        // Only the stored params are changed; the new margin shows on the parent's next layout
        // pass.
        if (params != null) {
            params.bottomMargin = (int) bottom;
        }
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.indicatorStyle = style;
        // The selected item's width depends on the style, so the view is measured again.
        requestLayout();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RelativeLayout.LayoutParams getParams() {
        // Default placement: bottom centre of a RelativeLayout parent, lifted by indicatorBottom.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) indicatorBottom;
        }
        return params;
    }

    public void setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        // Applied right away only when attached; otherwise it is stored and returned later by
        // getParams.
        if (getParent() != null) {
            setLayoutParams(params);
        }
    }

    @Override
    public void initIndicatorCount(int count) {
        this.pagerCount = count;
        // Keeps the highlight in range when the count shrinks; e.g. going from 5 to 3 pages while
        // on page 4 resets it to 0.
        if (currentPosition >= count) {
            currentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    // 选中项的宽度
    public final float getSelectedWidth() {
        // e.g. radius 3px gives 15px for style 1 and 6px for any other style.
        return indicatorStyle == 1 ? indicatorRadius * 5 : indicatorRadius * 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (pagerCount > 1) {
            // e.g. 4 pages, radius 3, spacing 6, style 0: 6 * 3 + 6 + 6 * 3 = 42px.
            width = (int) (indicatorRadius * 2 * (pagerCount - 1) + getSelectedWidth()
                    + indicatorSpacing * (pagerCount - 1));
        }
        // The height is one dot's diameter plus padding, whether or not any dots are shown.
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                (int) (indicatorRadius * 2) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pagerCount <= 1) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < pagerCount; i++) {
            float width = i == currentPosition ? getSelectedWidth() : indicatorRadius * 2;
            mPaint.setColor(i == currentPosition ? indicatorSelectorColor : indicatorColor);
            mRectF.set(left, top, left + width, top + indicatorRadius * 2);
            canvas.drawRoundRect(mRectF, indicatorRadius, indicatorRadius, mPaint);
            // Each item moves the pen by its own width, so a longer selected pill pushes the dots
            // after it to the right.
            left += width + indicatorSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
