// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.listener.OnRefreshListener).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the layout starts refreshing (pulled down or autoRefresh).
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
