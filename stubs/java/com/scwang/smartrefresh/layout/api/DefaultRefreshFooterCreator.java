// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator: a small working replacement written from the callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
