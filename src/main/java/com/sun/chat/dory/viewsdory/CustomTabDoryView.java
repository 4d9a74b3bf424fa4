/*
 * Builds a four-tab bottom bar in code, with equal-width tabs each made of a FrameLayout and a
 * centered label, plus an unread badge on the messages tab. A tap on a tab that is not already
 * selected calls setSelectTabDory, which clamps the index, stores it, recolors the labels and
 * notifies the listener. The constructor only colors tab 0 and leaves selectPosition at -1, so the
 * listener first fires on an explicit selection or a tap.
 */
package com.sun.chat.dory.viewsdory;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;

/**
 * <p>
 *     首页底部导航栏：Home / Live / Messages / Me 四个tab，消息tab显示未读数
 */
public class CustomTabDoryView extends LinearLayout {

    /**
     * The tab count comes from this array, and tvTabs and the constructor loop both depend on its
     * length.
     */
    public static final String[] TAB_TITLES = {"Home", "Live", "Messages", "Me"};
    // 消息tab的位置
    public static final int TAB_MESSAGE = 2;

    public final TextView[] tvTabs = new TextView[TAB_TITLES.length];
    public TextView tvUnread;
    /**
     * -1 means no tab has been selected yet, so even a tap on the highlighted tab 0 passes the
     * click check.
     */
    public int selectPosition = -1;
    public OnTabSelectDoryListener onTabSelectDoryListener;

    public interface OnTabSelectDoryListener {
        void onTabSelectDory(int position);
    }

    public CustomTabDoryView(Context context) {
        this(context, null);
    }

    public CustomTabDoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            FrameLayout flTab = new FrameLayout(context);
            TextView tvTab = new TextView(context);
            tvTab.setText(TAB_TITLES[i]);
            tvTab.setTextSize(12);
            tvTab.setGravity(Gravity.CENTER);
            flTab.addView(tvTab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // Only the messages tab gets a badge, so tvUnread is assigned once during
            // construction.
            if (i == TAB_MESSAGE) {
                tvUnread = getUnreadView(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // The badge is centered at the top and pushed 24 dp toward the end side, so it
                // sits beside the label.
                lp.setMarginStart(DisplayMetricsDoryUtil.dip2px(context, 24));
                lp.topMargin = DisplayMetricsDoryUtil.dip2px(context, 4);
                flTab.addView(tvUnread, lp);
            }
            final int position = i;
            flTab.setOnClickListener(v -> {
                if (position != selectPosition) {
                    setSelectTabDory(position);
                }
            });
            tvTabs[i] = tvTab;
            // A zero width with weight 1 splits the bar's width equally among the tabs.
            addView(flTab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Colors tab 0 without notifying the listener.
        upTabStateDory(0);
    }

    /**
     * Returns a rounded pill with white text, at least 16 dp wide, which stays hidden until a
     * count is set.
     */
    public final TextView getUnreadView(Context context) {
        TextView tv = new TextView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        bg.setCornerRadius(DisplayMetricsDoryUtil.dip2px(context, 8));
        tv.setBackground(bg);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(10);
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(DisplayMetricsDoryUtil.dip2px(context, 16));
        int padding = DisplayMetricsDoryUtil.dip2px(context, 4);
        tv.setPadding(padding, 0, padding, 0);
        tv.setVisibility(GONE);
        return tv;
    }

    public void setOnTabSelectDoryListener(OnTabSelectDoryListener listener) {
        this.onTabSelectDoryListener = listener;
    }

    /**
     * 选中tab，并通知页面切换
     */
    public void setSelectTabDory(int position) {
        // Out-of-range positions fall back to 0, so 7 or -2 selects the first tab.
        if (position < 0 || position >= TAB_TITLES.length) {
            position = 0;
        }
        selectPosition = position;
        upTabStateDory(position);
        if (onTabSelectDoryListener != null) {
            onTabSelectDoryListener.onTabSelectDory(position);
        }
    }

    public final void upTabStateDory(int position) {
        for (int i = 0; i < tvTabs.length; i++) {
            tvTabs[i].setSelected(i == position);
            // The selected label uses one color resource and all other labels use another.
            tvTabs[i].setTextColor(getResources().getColor(i == position ? R.color.al : R.color.ri));
        }
    }

    /**
     * 消息tab未读数，0 隐藏
     */
    public void setUnreadCountDory(Integer count) {
        // A null, zero or negative count hides the badge.
        if (count == null || count <= 0) {
            tvUnread.setVisibility(GONE);
            return;
        }
        // Counts above 99 are capped in the text: 150 shows "99+", while 42 shows "42".
        tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        tvUnread.setVisibility(VISIBLE);
    }
}
