/*
 * An image span that centers its drawable vertically on the text line. getSize reports the
 * drawable's width and, when font metrics are requested, rewrites them so the line is tall enough
 * for the image. draw then translates the canvas so the image sits midway between the line's top
 * and bottom.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * <p>
 *     Custom span that draws and centers an image/gift icon inside a TextView line
 */
public class ImageCenterSpanDory extends ImageSpan {

    public ImageCenterSpanDory(Context context, int imageResId) {
        super(context, imageResId);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       android.graphics.Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: a 40 px drawable and a font 20 px from top to bottom give centerY 20 and v
            // 5. So ascent becomes -25 and descent and bottom become 15, a 40 px span whose middle
            // sits 5 px above the baseline.
            int centerY = drHeight / 2;
            int v = fontHeight / 4;
            int y = centerY - v;

            fm.ascent = -(centerY + v);
            fm.descent = y;
            fm.bottom = y;
            fm.top = fm.ascent;
        }
        // The advance width is the drawable's right bound, which equals its width when the bounds
        // start at zero.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Example: top 0, bottom 40 and a drawable bottom of 30 give transY 5, leaving 5 px above
        // and below the image.
        int transY = (bottom - top - d.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
