/*
 * Frame layout that shows a single grey "No data" label in its centre, built in code without a
 * layout resource.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * <p>
 *     列表暂无数据时显示的空页面
 */
public class NoDataViewDory extends FrameLayout {

    /**
     * Public so callers can change the text or its style after construction.
     */
    public TextView tvNoData;

    public NoDataViewDory(Context context) {
        this(context, null);
    }

    public NoDataViewDory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataViewDory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tvNoData = new TextView(context);
        tvNoData.setText("No data");
        tvNoData.setTextColor(0xFF999999);
        tvNoData.setTextSize(14);
        // WRAP_CONTENT with CENTER gravity keeps the label centred whatever size the container is
        // given.
        addView(tvNoData, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
