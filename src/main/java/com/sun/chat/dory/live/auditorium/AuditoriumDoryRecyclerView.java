/*
 * A RecyclerView whose height is capped at two thirds of the screen, while its width is measured
 * normally.
 */
package com.sun.chat.dory.live.auditorium;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

public class AuditoriumDoryRecyclerView extends RecyclerView {
    public AuditoriumDoryRecyclerView(Context context) {
        super(context);
    }

    public AuditoriumDoryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuditoriumDoryRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The height spec becomes AT_MOST, so the list wraps its rows up to the cap: a 1920-pixel
        // screen gives 1920 * 2 / 3 = 1280 pixels.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(DisplayMetricsDoryUtil.getScreenHeight(getContext()) * 2 / 3, MeasureSpec.AT_MOST));
    }
}
