// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout.SmartRefreshLayout): the served
// refresh-layout-kernel needs android.support (Jetifier). A FrameLayout around the content (its XML children):
// pulling the content down from its top by more than the header height and letting go starts a refresh, which
// calls the OnRefreshListener and keeps the header (made by the default header creator) shown until finishRefresh.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator defaultRefreshHeaderCreator;

    private final int touchSlop;
    private final RefreshHeader refreshHeader;
    private OnRefreshListener onRefreshListener;
    private RefreshState state = RefreshState.None;
    private int headerHeight;
    private float spinner;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header height is fixed here and no XML attributes are read; the library takes
        // settings such as the header height from the layout's attributes.
        headerHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        refreshHeader = defaultRefreshHeaderCreator == null ? null : defaultRefreshHeaderCreator.createRefreshHeader(context, this);
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.setVisibility(INVISIBLE);
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        }
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        defaultRefreshHeaderCreator = creator;
    }

    @Override
    public RefreshLayout setOnRefreshListener(@Nullable OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = Math.round(heightDp * getResources().getDisplayMetrics().density);
        if (refreshHeader != null) {
            refreshHeader.getView().getLayoutParams().height = headerHeight;
            refreshHeader.getView().requestLayout();
        }
        if (state == RefreshState.Refreshing) {
            setSpinner(headerHeight);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            // The content and header jump back at once here, while the library animates them back
            // to the top.
            setSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayedMillis) {
        postDelayed(this::finishRefresh, delayedMillis);
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return true;
    }

    /** Follows a downward pull from the content's top; true while pulling. */
    private boolean trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && state == RefreshState.None && dy > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                    downY = ev.getY();
                    dy = 0;
                }
                if (dragging) {
                    setSpinner(Math.max(0, dy / 2));
                    setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setSpinner(headerHeight);
                        setState(RefreshState.Refreshing);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh(this);
                        }
                    } else {
                        setSpinner(0);
                        setState(RefreshState.None);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView()) && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    /** Moves the content down by spinner pixels, with the header showing in the gap. */
    private void setSpinner(float spinner) {
        this.spinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (refreshHeader != null && child == refreshHeader.getView()) {
                child.setTranslationY(spinner - headerHeight);
                child.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
            } else {
                child.setTranslationY(spinner);
            }
        }
    }

    private void setState(RefreshState newState) {
        if (newState != state) {
            RefreshState oldState = state;
            state = newState;
            if (refreshHeader != null) {
                refreshHeader.onStateChanged(this, oldState, newState);
            }
        }
    }
}
