// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
// (not served). Same two callbacks as 2.0.6's, taking the 1.x RefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Extends nothing here, whereas the 1.x interface extends OnRefreshListener and
 * OnLoadMoreListener, so it can't be passed where either of those is wanted.
 */
public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
