// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh, served by no
// registry): the view above the content that a pull down shows.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
