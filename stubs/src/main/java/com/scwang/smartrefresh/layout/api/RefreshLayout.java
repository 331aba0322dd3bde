// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh, served by no
// registry): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    boolean isRefreshing();

    boolean isLoading();
}
