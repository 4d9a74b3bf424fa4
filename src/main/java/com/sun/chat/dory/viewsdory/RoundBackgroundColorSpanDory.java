/*
 * Text span that draws its characters on a pill-shaped background filled with a solid colour or a
 * shader. getSize reserves the text width plus side padding of one third of the text size. draw
 * paints the rounded rectangle, then the text in its own colour. It then restores the paint's
 * colour and shader, because the paint is shared with the rest of the line.
 */
package com.sun.chat.dory.viewsdory;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * <p>
 *     圆角背景的文字span：背景为纯色或渐变（shader），文字单独设置颜色
 */
public class RoundBackgroundColorSpanDory extends ReplacementSpan {

    public final int bgColor;
    public final int textColor;
    public final Shader shader;
    /**
     * Reused on every draw to avoid allocating a rectangle per frame.
     */
    public final RectF rectF = new RectF();

    public RoundBackgroundColorSpanDory(int bgColor, int textColor, Shader shader) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.shader = shader;
    }

    // 文字左右留白
    public final float getPaddingDory(Paint paint) {
        // e.g. a 42px text size gives 14px of padding on each side.
        return paint.getTextSize() / 3;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // e.g. text 100px wide at text size 42 reserves 100 + 14 * 2 = 128px.
        return Math.round(paint.measureText(text, start, end) + getPaddingDory(paint) * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // The paint belongs to the text layout and is used for the text after this span, so its
        // colour and shader are saved for restoring.
        int oldColor = paint.getColor();
        Shader oldShader = paint.getShader();
        float padding = getPaddingDory(paint);
        float width = paint.measureText(text, start, end) + padding * 2;
        canvas.save();
        // 以背景左上角为原点，渐变从背景顶部开始
        canvas.translate(x, top);
        // The background fills the whole line height from top to bottom.
        rectF.set(0, 0, width, bottom - top);
        paint.setShader(shader);
        // 有渐变时画笔只取不透明度，颜色由shader决定
        paint.setColor(shader != null ? 0xFF000000 : bgColor);
        // A radius of half the height makes both ends semicircular.
        float radius = (bottom - top) / 2f;
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setShader(null);
        paint.setColor(textColor);
        // The baseline y is made relative to the translated origin; e.g. top 40 and baseline 70
        // draw at y 30.
        canvas.drawText(text, start, end, padding, y - top, paint);
        canvas.restore();
        paint.setColor(oldColor);
        paint.setShader(oldShader);
    }
}
