// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: a small working replacement written from the callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
