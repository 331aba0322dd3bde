// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh, served by no
// registry): the view below the content that a pull up shows.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
