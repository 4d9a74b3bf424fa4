// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout.constant.RefreshState): the states the
// layout passes its header through.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
