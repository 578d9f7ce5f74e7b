// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: a small working replacement written from the callers.
package com.scwang.smartrefresh.layout.api;

/**
 * What listeners and header creators may ask of the layout.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
