/*
 * Carousel built on a ViewPager whose pages come from a HolderCreator over the items in mItems.
 * setPages copies the data, resets the adapter and page, and restarts auto-play. autoRunnable,
 * posted on this view, advances one page every autoTurningTime while auto-play is on and there are
 * at least two items. stopTurning cancels it on touch-down and on detach, and startTurning
 * restarts it on touch-up, on attach and after new data. Every ViewPager callback goes to the
 * indicator first, then to the outer listener.
 */
package com.sun.chat.dory.viewsdory.viewpagerdory;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sun.moon.dataDory.bean.AnchorImageDoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     轮播Banner：页面由HolderCreator创建，可自动轮播、圆角、指示器、点击与翻页监听
 */
public class BannerDory extends RelativeLayout {

    public final ViewPager viewPager;
    /**
     * Page data; setPages and notifyDataSetChangedAnchorInfo clear and refill it.
     */
    public final List<Object> mItems = new ArrayList<>();
    public final BannerAdapter mAdapter = new BannerAdapter();
    /**
     * Must be set before setPages; while it is null getCount returns 0 and no pages are built.
     */
    public HolderCreator holderCreator;
    public Indicator indicator;
    public boolean isAutoPlay = true;
    public long autoTurningTime = 3000L;
    /**
     * True while autoRunnable is posted and waiting.
     */
    public boolean isTurning;
    public OnPageClickListener onPageClickListener;
    /**
     * Receives every ViewPager callback, after the indicator.
     */
    public ViewPager.OnPageChangeListener mOuterPageChangeListener;

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    // 自动轮播到下一页
    public final Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mItems.size();
            // Ends the loop when auto-play is off or there is at most one page, and marks it as
            // not turning.
            if (!isAutoPlay || count <= 1) {
                isTurning = false;
                return;
            }
            // Wraps to the first page; e.g. with 3 items and page 2 showing, next is 0.
            int next = (viewPager.getCurrentItem() + 1) % count;
            // The wrap back to page 0 jumps without animation instead of scrolling back across
            // every page.
            viewPager.setCurrentItem(next, next != 0);
            // Reposts itself, so turning continues until stopTurning removes the callback.
            postDelayed(this, autoTurningTime);
        }
    };

    public BannerDory(Context context) {
        this(context, null);
    }

    public BannerDory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerDory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // One listener registered once here fans events out to both targets, so an indicator or
        // outer listener set later is picked up without re-registering.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                if (mOuterPageChangeListener != null) {
                    mOuterPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
                if (mOuterPageChangeListener != null) {
                    mOuterPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
                if (mOuterPageChangeListener != null) {
                    mOuterPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerDory setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public HolderCreator getHolderCreator() {
        return holderCreator;
    }

    /**
     * Applies at once: enabling restarts the timer, disabling cancels it.
     */
    public BannerDory setAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
        if (autoPlay) {
            startTurning();
        } else {
            stopTurning();
        }
        return this;
    }

    /**
     * Used the next time autoRunnable is posted; an already pending turn keeps its old delay.
     */
    public BannerDory setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    /**
     * 设置指示器，显示在Banner上层
     */
    public BannerDory setIndicator(Indicator indicator) {
        // The previous indicator's view is removed, so only one indicator sits on the banner.
        if (this.indicator != null) {
            removeView(this.indicator.getView());
        }
        this.indicator = indicator;
        addView(indicator.getView(), indicator.getParams());
        // Syncs the new indicator with the current item count and page.
        indicator.initIndicatorCount(mItems.size());
        indicator.onPageSelected(viewPager.getCurrentItem());
        return this;
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    public void setOuterPageChangeListener(ViewPager.OnPageChangeListener outerPageChangeListener) {
        this.mOuterPageChangeListener = outerPageChangeListener;
    }

    public ViewPager.OnPageChangeListener getOuterPageChangeListener() {
        return mOuterPageChangeListener;
    }

    /**
     * Banner圆角（px）
     */
    public void setRoundCorners(float radius) {
        // The outline reads the view size each time it is computed, so the corners follow size
        // changes.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping to the outline, the rounded outline would not cut the pages' corners.
        setClipToOutline(true);
    }

    public void setPages(List<?> items) {
        setPages(items, 0);
    }

    /**
     * 设置数据并从startPosition页开始显示
     */
    public void setPages(List<?> items, int startPosition) {
        // Items are copied, so later changes to the caller's list do not reach the pager; a null
        // list leaves it empty.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (indicator != null) {
            indicator.initIndicatorCount(mItems.size());
        }
        // Setting the adapter again makes the ViewPager rebuild its pages from scratch for the new
        // data.
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // An out-of-range start falls back to 0; e.g. with 5 items, a startPosition of 7 shows
        // page 0.
        int position = startPosition >= 0 && startPosition < mItems.size() ? startPosition : 0;
        viewPager.setCurrentItem(position, false);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // Restarts the timer so the first auto turn comes a full interval after the new data is
        // shown.
        startTurning();
    }

    public void setPagesAnchorInfo(List<AnchorImageDoryBean.MediaDTO> mediaList) {
        setPages(mediaList);
    }

    /**
     * 主播相册数据变化（可见状态等）后刷新页面，保留当前页
     */
    public void notifyDataSetChangedAnchorInfo(List<AnchorImageDoryBean.MediaDTO> mediaList) {
        // Unlike setPages, this keeps the adapter, current page and timer; POSITION_NONE in the
        // adapter makes the pager rebuild its pages with the new data.
        mItems.clear();
        if (mediaList != null) {
            mItems.addAll(mediaList);
        }
        if (indicator != null) {
            indicator.initIndicatorCount(mItems.size());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 跳到指定页
     */
    public void startPager(int position) {
        // Positions outside the data are ignored.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        viewPager.setCurrentItem(position, true);
        // Restarts the timer so the next auto turn waits a full interval after this jump.
        if (isTurning) {
            // 重新计时
            startTurning();
        }
    }

    public final void startTurning() {
        // Cancels first so autoRunnable is never queued twice.
        stopTurning();
        if (isAutoPlay && mItems.size() > 1) {
            isTurning = true;
            postDelayed(autoRunnable, autoTurningTime);
        }
    }

    public final void stopTurning() {
        isTurning = false;
        removeCallbacks(autoRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按下时暂停轮播，抬起后继续
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        // The event is always passed on unchanged; this method only watches it to pause and resume
        // turning.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    public void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    public class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero pages until a HolderCreator is set, even when mItems has data.
            return holderCreator == null ? 0 : mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's position is captured for its click listener, so a click reports the index
            // the page was built for.
            View view = holderCreator.createView(getContext(), position, mItems.get(position));
            view.setOnClickListener(v -> {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 数据变化时重建页面
            return POSITION_NONE;
        }
    }
}
