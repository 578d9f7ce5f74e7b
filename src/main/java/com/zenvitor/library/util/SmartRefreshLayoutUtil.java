/*
 * Registers app-wide creators that SmartRefreshLayout calls to build default refresh headers and
 * load-more footers, both in the classic text style.
 */
package com.zenvitor.library.util;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 下拉刷新工具类
 */
public class SmartRefreshLayoutUtil {

    /**
     * Sets the header and footer that every SmartRefreshLayout gets: the classic text ones. Call
     * once, before any refresh layout is inflated.
     */
    public static void init() {
        // The creator is called per layout, so each layout gets its own ClassicsHeader built with
        // that layout's context; a single shared view could not sit in two layouts.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        // Likewise, each layout gets a new ClassicsFooter for loading more.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }
}
