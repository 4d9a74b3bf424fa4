/*
 * Makes a frame layout that the user drags inside its parent, kept within the parent's bounds, and
 * that can snap to the nearer side edge on release. Because it intercepts every touch, its
 * children get no touch events; a short tap is instead reported by posting 0 to the LiveEventBus
 * key set through setClickDory. State runs through one gesture. ACTION_DOWN records the start
 * point, time and parent size, and ACTION_MOVE uses them to move while tracking the largest step.
 * ACTION_UP then chooses between tap and drop and resets the counters.
 */
package com.sun.chat.dory.utilsdory;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sun.chat.dory.R;

/**
 * 可拖拽的FrameLayout，松手后可吸附到左右边缘
 */
public class DragDoryLayout extends FrameLayout {

    /**
     * Last raw screen position, updated on every move so each step moves by the change since the
     * previous event.
     */
    public float mLastRawX;
    public float mLastRawY;
    /**
     * Parent size and window top, captured on ACTION_DOWN and used as the drag bounds.
     */
    public int mRootMeasuredWidth;
    public int mRootMeasuredHeight;
    public int mRootTopY;
    public boolean isAttach = true; //默认松手后吸附左右边缘
    public boolean isDrag = true; //默认可拖拽
    public long currentMS;
    public long moveTime;
    /**
     * Largest single step (|dx|+|dy|) in this gesture, not the total distance; reset on ACTION_UP.
     */
    public float mMoveDist;  //移动的距离
    public boolean isClickDory = false;
    public String eventKey;

    /**
     * Turns on tap reporting; key names the LiveEventBus channel posted to on ACTION_UP and must
     * be set when clickDory is true.
     */
    public void setClickDory(boolean clickDory, String key) {
        isClickDory = clickDory;
        eventKey = key;
    }

    public DragDoryLayout(Context context) {
        super(context);
    }

    public DragDoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attribute index 0 is read as the snap flag and index 1 as the drag flag, both
            // defaulting to true.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragFrameLayout);
            isAttach = typedArray.getBoolean(0, true);
            isDrag = typedArray.getBoolean(1, true);
            typedArray.recycle();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every gesture to onTouchEvent, so child views never see touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDrag) {
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastRawX = x;
                    mLastRawY = y;
                    if (getParent() instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) getParent();
                        int[] parentLocation = new int[2];
                        //获取父布局的坐标
                        viewGroup.getLocationInWindow(parentLocation);
                        mRootMeasuredWidth = viewGroup.getMeasuredWidth();
                        mRootMeasuredHeight = viewGroup.getMeasuredHeight();
                        mRootTopY = parentLocation[1];
                    }
                    currentMS = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move is ignored when raw x falls outside 0 to the parent width, or raw y
                    // outside the parent's top and bottom in the window.
                    if (x < 0 || x > mRootMeasuredWidth || y < mRootTopY || y > mRootTopY + mRootMeasuredHeight) {
                        break;
                    }
                    float dx = x - mLastRawX;
                    float dy = y - mLastRawY;
                    float currentX = getX();
                    float currentY = getY();
                    float newX = currentX + dx;
                    float newY = currentY + dy;
                    // For example, a parent 1080 wide and a view 200 wide keep x within 0 to 880.
                    float maxViewX = mRootMeasuredWidth - getWidth();
                    float maxViewY = mRootMeasuredHeight - getHeight();
                    //定制上下左右边界
                    newX = newX < 0 ? 0 : Math.min(newX, maxViewX);
                    newY = newY < 0 ? 0 : Math.min(newY, maxViewY);
                    setY(newY);
                    setX(newX);
                    mLastRawX = x;
                    mLastRawY = y;
                    mMoveDist = Math.max((Math.abs(dx) + Math.abs(dy)), mMoveDist);
                    break;
                case MotionEvent.ACTION_UP:
                    moveTime = (System.currentTimeMillis() - currentMS);
                    // A release within 1000 ms whose largest step is under 2 pixels counts as a
                    // tap: it posts 0 on eventKey and returns false without snapping.
                    if (moveTime < 1000 && isClickDory && mMoveDist < 2) {
                        LiveEventBus.get(eventKey).post(0);
                        mMoveDist = 0;
                        moveTime = 0;
                        return false;
                    }
                    if (isAttach) {
                        // The side comes from the last raw x against half the parent width. With
                        // width 1080, a release at raw x 540 snaps left and 541 snaps right. The
                        // anticipate interpolator pulls the view back briefly before it moves.
                        int centerXDory = (mRootMeasuredWidth / 2);
                        if (mLastRawX <= centerXDory) {
                            animate()
                                    .setInterpolator(new AnticipateInterpolator())
                                    .setDuration(500)
                                    .x(0)  //左边停靠
                                    .start();
                        } else {
                            animate()
                                    .setInterpolator(new AnticipateInterpolator())
                                    .setDuration(500)
                                    .x(mRootMeasuredWidth - getWidth())  //右边停靠
                                    .start();
                        }
                    }
                    mMoveDist = 0;
                    moveTime = 0;
                    return true;
            }
        }
        // With dragging off, normal FrameLayout handling applies; otherwise every event is
        // consumed.
        return isDrag ? isDrag : super.onTouchEvent(event);
    }

}
