/*
 * Fills a pink heart scaled to the view's current width and height, rebuilding the path on every
 * draw.
 */
package com.sun.moon.basicsDory.lj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 画一颗心
 */
public class HeartView extends View {

    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path mPath = new Path();

    public HeartView(Context context) {
        this(context, null);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFF4CA0);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Cleared first so the shape is not appended to the previous draw's path.
        mPath.reset();
        // Starts at the top notch (w/2, h/4); the four curves draw the left lobe, the left side
        // down to the tip at bottom centre, the right side up, and the right lobe back to the
        // notch; e.g. in a 100x100 view the notch is at (50, 25) and the tip at (50, 100).
        mPath.moveTo(w / 2, h / 4);
        mPath.cubicTo(w / 2, 0, 0, 0, 0, h / 3);
        mPath.cubicTo(0, h * 2 / 3, w / 2, h * 5 / 6, w / 2, h);
        mPath.cubicTo(w / 2, h * 5 / 6, w, h * 2 / 3, w, h / 3);
        mPath.cubicTo(w, 0, w / 2, 0, w / 2, h / 4);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
