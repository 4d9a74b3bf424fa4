/*
 * Pull-down header for SmartRefreshLayout that shows only a centred 24dp indeterminate ProgressBar
 * with 12dp of padding above and below. It overrides none of the header state callbacks.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

/**
 * <p>
 *     SmartRefreshLayout 默认下拉刷新头：居中的加载圈
 */
public class RefreshHeadDory extends SimpleComponent implements RefreshHeader {

    public ProgressBar pbRefresh;

    public RefreshHeadDory(Context context) {
        this(context, null);
    }

    public RefreshHeadDory(Context context, AttributeSet attrs) {
        // The one-argument constructor also ends here, so both paths build the same view.
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        int padding = DisplayMetricsDoryUtil.dip2px(context, 12);
        setPadding(0, padding, 0, padding);
        pbRefresh = new ProgressBar(context);
        int size = DisplayMetricsDoryUtil.dip2px(context, 24);
        // Fixed 24dp square so the spinner keeps the same size whatever the header height is.
        addView(pbRefresh, new LayoutParams(size, size));
    }
}
