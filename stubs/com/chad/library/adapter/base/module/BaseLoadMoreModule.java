// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.module.BaseLoadMoreModule):
// calls the OnLoadMoreListener once the list is shown to its end, then waits for loadMoreComplete() or
// loadMoreFail() before it asks again. With enableLoadMoreIfNotFullPage off, a list that fits on one screen does not ask.
package com.chad.library.adapter.base.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Unlike the library, this stub adds no load-more footer and asks only through a scroll listener,
 * so nothing is asked before attach().
 */
public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private boolean loading;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // also dispatched after a layout that changed the shown rows
            checkLoadMore(recyclerView);
        }
    };

    public BaseLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isEnableLoadMoreIfNotFullPage() {
        return enableLoadMoreIfNotFullPage;
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enableLoadMoreIfNotFullPage) {
        this.enableLoadMoreIfNotFullPage = enableLoadMoreIfNotFullPage;
    }

    /** The page asked for has arrived: the next end of the list asks again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No page is left: the end of the list asks no more until loadMoreComplete(). */
    public void loadMoreEnd() {
        loading = true;
    }

    /** The page asked for failed: the next end of the list asks again. */
    public void loadMoreFail() {
        loading = false;
    }

    public void attach(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void detach(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        if (onLoadMoreListener == null || !autoLoadMore || loading || adapter.getData().isEmpty()) {
            return;
        }
        if (recyclerView.canScrollVertically(1)) {
            return; // end not shown yet
        }
        if (!enableLoadMoreIfNotFullPage && !recyclerView.canScrollVertically(-1)) {
            return; // everything fits on one page
        }
        loading = true;
        // not inside the scroll/layout pass that noticed the end
        recyclerView.post(() -> onLoadMoreListener.onLoadMore());
    }
}
