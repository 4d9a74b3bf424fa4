/*
 * Fades only the top edge of the list: the vertical fading edge is enabled with a length of 40 dp,
 * and the bottom strength is forced to zero.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

/**
 * <p>
 *     直播间消息列表：顶部渐变透明，底部不渐变
 */
public class AlphaGradientDoryRecyclerView extends RecyclerView {

    public AlphaGradientDoryRecyclerView(Context context) {
        this(context, null);
    }

    public AlphaGradientDoryRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaGradientDoryRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(DisplayMetricsDoryUtil.dip2px(context, 40));
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // Returning 0 turns off the bottom fade, while the top keeps the default strength that the
        // view computes.
        return 0f;
    }
}
