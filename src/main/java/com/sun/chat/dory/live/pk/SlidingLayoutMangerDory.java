/*
 * Provides a horizontal LinearLayoutManager whose programmatic smooth scrolls run at a fixed, slow
 * pace. The constructor stores a per-density constant, and smoothScrollToPosition builds a
 * LinearSmoothScroller that divides that constant by the display density to get its speed.
 * Vertical scrolling is always refused, and horizontal scrolling follows the parent's orientation
 * check.
 */
package com.sun.chat.dory.live.pk;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SlidingLayoutMangerDory extends LinearLayoutManager {

    /**
     * Screen density times 12, fixed when the manager is built; calculateSpeedPerPixel divides it
     * back by the density.
     */
    public final float MILLISECONDS_PER_INCH;

    public SlidingLayoutMangerDory(Context c) {
        super(c);
        this.MILLISECONDS_PER_INCH = c.getResources().getDisplayMetrics().density * 12.0f;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SlidingLayoutMangerDory.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // When both densities match, for example 3.0, this gives 36 / 3 = 12 ms per pixel,
                // so a 300 px scroll takes about 3.6 s whatever the screen density.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The parent answers from the orientation, which the constructor sets to HORIZONTAL, so
        // this is true unless the orientation is changed later.
        return super.canScrollHorizontally();
    }

}
