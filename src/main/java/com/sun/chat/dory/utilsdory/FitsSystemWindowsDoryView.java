/*
 * A ConstraintLayout that drops the left, top and right system window insets and keeps only the
 * bottom one, on both the legacy fitSystemWindows path and the WindowInsets path.
 */
package com.sun.chat.dory.utilsdory;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

public class FitsSystemWindowsDoryView extends ConstraintLayout {

    public FitsSystemWindowsDoryView(Context context) {
        super(context);
    }

    public FitsSystemWindowsDoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitsSystemWindowsDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fitSystemWindows(Rect rect) {
        rect.left = 0;
        rect.top = 0;
        rect.right = 0;
        return super.fitSystemWindows(rect);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Only the bottom inset survives, so the layout gets no top, left or right padding from
        // system bars.
        WindowInsets newInsets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(newInsets);
    }
}
