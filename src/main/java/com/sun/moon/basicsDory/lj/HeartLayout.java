/*
 * RelativeLayout subclass that adds no behaviour beyond the constructors needed for code and XML
 * inflation.
 */
package com.sun.moon.basicsDory.lj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 飘心的容器布局
 */
public class HeartLayout extends RelativeLayout {

    public HeartLayout(Context context) {
        this(context, null);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
