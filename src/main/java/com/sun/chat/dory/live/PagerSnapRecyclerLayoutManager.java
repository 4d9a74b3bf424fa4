/*
 * A LinearLayoutManager that turns a RecyclerView into a pager showing one page at a time, and
 * reports page events to an OnViewPagerListener. When attached to a window it hooks a
 * PagerSnapHelper to the view and registers itself for child attach and detach events. Every
 * scroll stores its last delta in mDrift, and later detach callbacks read that delta as the
 * direction. When scrolling goes idle, the snapped view is reported as the selected page. Vertical
 * scrolling can be switched off through canScroll.
 */
package com.sun.chat.dory.live;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PagerSnapRecyclerLayoutManager
        extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Read only by canScrollVertically, so setting it to false does not block horizontal
     * scrolling.
     */
    public boolean canScroll = true;
    public PagerSnapHelper pagerSnapHelper;
    public OnViewPagerListener onViewPagerListener;
    /**
     * Last dy or dx passed to a scroll call. It stays 0 until the first scroll, and
     * onChildViewDetachedFromWindow treats 0 as a forward move.
     */
    public int mDrift;

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }


    public PagerSnapRecyclerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // One snap helper per manager. It has no view until onAttachedToWindow attaches it.
        pagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Snapping and the child listener are both set up here, so page callbacks fire only after
        // the RecyclerView is on screen.
        pagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);

    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (view != null) {
            // Unregistering stops callbacks to a detached view. The null check guards the
            // framework passing no view.
            view.removeOnChildAttachStateChangeListener(this);
        }
    }


    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }


    /**
     * 仅在 canScroll 为 true 时允许竖直滑动
     */
    @Override
    public boolean canScrollVertically() {
        if (canScroll) {
            return super.canScrollVertically();
        }
        return false;
    }


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;//dy>0   下滑,反之上滑
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * 记录每次滑动的大小，0-未滑动，dx>0，右滑，反之左滑
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;//dx>0   右滑,反之左滑
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Fires only when the attached child is the sole child, as on the first layout. With
        // several children visible, no init callback is sent.
        if (null != onViewPagerListener && getChildCount() == 1)
            onViewPagerListener.onInitComplete(view, getPosition(view));
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A delta of 0 or more counts as next, so a release with no scroll yet reports true.
        if (mDrift >= 0) {
            if (null != onViewPagerListener)
                onViewPagerListener.onPageRelease(true, getPosition(view), view);
        } else {
            if (null != onViewPagerListener)
                onViewPagerListener.onPageRelease(false, getPosition(view), view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

    }


    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                // Returns the child closest to the snap point, or null when there are no children;
                // in that case nothing is reported.
                View viewIdle = pagerSnapHelper.findSnapView(this);
                if (viewIdle == null) {
                    return;
                }
                int positionIdle = getPosition(viewIdle);
                // isBottom is true only for the last index; with 5 items, position 4 gives true.
                if (null != onViewPagerListener)
                    onViewPagerListener.onPageSelected(positionIdle == getItemCount() - 1, positionIdle, viewIdle);

                break;
            }
        }
    }

    /**
     * Callbacks driven by the layout manager: selection on idle, release on child detach, init on
     * the first attach.
     */
    public interface OnViewPagerListener {

        /**
         * @param isBottom 是否滑动到底部
         * @param position 选中的位置
         */
        void onPageSelected(boolean isBottom, int position, View itemView);

        /**
         * @param isNext 最近一次滑动量是否不小于 0
         * @param position 被释放的 view 位置
         */
        void onPageRelease(boolean isNext, int position, View view);

        /**
         * 初始化完成的回调
         */
        void onInitComplete(View view, int position);
    }
}
