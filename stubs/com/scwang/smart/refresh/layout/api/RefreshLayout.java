// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout.api.RefreshLayout): what the app asks of a
// pull-to-refresh layout.
package com.scwang.smart.refresh.layout.api;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(@Nullable OnRefreshListener listener);

    /** Height of the header, in dp. */
    RefreshLayout setHeaderHeight(float heightDp);

    /** Ends a running refresh: the header goes back up. */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayedMillis);

    boolean isRefreshing();
}
