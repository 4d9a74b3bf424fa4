/*
 * Fakes bold text in a span by drawing each glyph both filled and outlined with a 1-pixel stroke,
 * which thickens it without a bold font.
 */
package com.sun.chat.dory.viewsdory;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 可以让字符串加粗
 *
 */
public class FakeBoldSpanDory extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(1);
    }
}
