/*
 * Draws a faint full ring with a white arc on top that shrinks clockwise from a full circle to
 * nothing over mDuration. start() builds a linear ValueAnimator from 1 to 0 that writes mProgress
 * and invalidates, and onDraw turns that fraction into the sweep angle. stopAnima discards the
 * animator and resets the ring to full. Detaching from the window cancels a running countdown.
 */
package com.sun.chat.dory.viewsdory;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

/**
 * <p>
 *     圆形倒计时进度：在设定时长内圆弧从满圈减到零（礼物连发、通话计时）
 */
public class ProgressBarCircleDoryView extends View {

    public final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mRectF = new RectF();
    /**
     * Countdown length in milliseconds; it is read only when start() builds the animator, so set
     * it before calling start().
     */
    public long mDuration = 1000L;
    // 剩余比例 1 -> 0
    public float mProgress = 1f;
    /**
     * Null when no countdown is running.
     */
    public ValueAnimator mAnimator;

    public ProgressBarCircleDoryView(Context context) {
        this(context, null);
    }

    public ProgressBarCircleDoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarCircleDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3dp stroke shared by both paints; onDraw insets the oval by half of it.
        float strokeWidth = DisplayMetricsDoryUtil.dip2px(context, 3);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(strokeWidth);
        mBgPaint.setColor(0x33FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFFFFFFFF);
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    /**
     * 从满圈开始倒计时
     */
    public void start() {
        // Discards any running countdown first, so only one animator ever writes mProgress.
        stopAnima();
        mAnimator = ValueAnimator.ofFloat(1f, 0f);
        mAnimator.setDuration(mDuration);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnima() {
        if (mAnimator != null) {
            // With its listeners removed, the discarded animator can no longer change mProgress or
            // redraw.
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        // Stopping always shows a full ring again.
        mProgress = 1f;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // Only cancels; the animator reference is kept and mProgress stays where it was.
            mAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke inside the padding box; e.g. a 100px view
        // with a 9px stroke gets an oval from 4.5 to 95.5.
        float half = mProgressPaint.getStrokeWidth() / 2;
        mRectF.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(mRectF, mBgPaint);
        // -90 degrees starts the arc at 12 o'clock; e.g. a progress of 0.25 sweeps 90 degrees.
        canvas.drawArc(mRectF, -90, 360 * mProgress, false, mProgressPaint);
    }
}
