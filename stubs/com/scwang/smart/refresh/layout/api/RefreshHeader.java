// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout.api.RefreshHeader): the component shown above
// the content while it is pulled down and while it refreshes.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
