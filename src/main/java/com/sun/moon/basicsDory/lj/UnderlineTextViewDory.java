/*
 * AppCompat text view whose text is always drawn underlined and anti-aliased, set once on its
 * paint at construction.
 */
package com.sun.moon.basicsDory.lj;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带下划线的文字
 */
public class UnderlineTextViewDory extends AppCompatTextView {

    public UnderlineTextViewDory(Context context) {
        this(context, null);
    }

    public UnderlineTextViewDory(Context context, AttributeSet attrs) {
        // Passes the theme's textViewStyle rather than 0, so default text view styling still
        // applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UnderlineTextViewDory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // OR keeps the flags already on the paint; a later setPaintFlags call without
        // UNDERLINE_TEXT_FLAG would remove the underline.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
