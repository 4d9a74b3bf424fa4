/*
 * Draws text with an outline by pairing this view with a second, stroke-only TextView that shares
 * its text, size and position. The outline view is measured, laid out and drawn by this view's own
 * overrides rather than by a parent. Its stroke colour comes from the StrokeTextView styleable,
 * and its text is re-synced from this view on every measure pass.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sun.chat.dory.R;

public class StrokeTextDoryView extends AppCompatTextView {
    /**
     * This view is not added to any parent here, so it only gets measured, laid out and drawn
     * through the overrides below.
     */
    public final TextView outlineTextView;

    public StrokeTextDoryView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
        init(context, null);
    }

    public StrokeTextDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineTextView = new TextView(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public StrokeTextDoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        init(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence outlineText = outlineTextView.getText();
        // The text is compared on every measure pass, so a setText on this view reaches the
        // outline by the next measure; a redraw is posted only when the text actually differs.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(this.getText());
            postInvalidate();
        }
        // The same specs are used so the outline's measured size follows this view's size.
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void init(Context context, AttributeSet attrs) {
        // Index 0 of the StrokeTextView styleable is read below as the stroke colour string.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        Paint tp1 = outlineTextView.getPaint();
        // STROKE style with width 7 px turns the outline view's glyphs into hollow strokes instead
        // of filled text.
        tp1.setStrokeWidth(7);
        tp1.setStyle(Paint.Style.STROKE);

        String strokeColor = typedArray.getString(0);
        // When the attribute is absent, getString returns null and the outline keeps its default
        // text colour; Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        if (strokeColor != null) {
            outlineTextView.setTextColor(Color.parseColor(strokeColor));
        }
        // Gravity is copied only here, during construction, so a later setGravity on this view
        // does not reach the outline.
        outlineTextView.setGravity(this.getGravity());

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first so the filled text from super.onDraw lands on top, leaving
        // only the stroke's outer edge visible.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }
}
