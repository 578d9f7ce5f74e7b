/*
 * Binds the refresh layout, list view and empty view of MenZhenJiLuLieBiaoIndexActivity under a
 * root view, throwing if any id is missing or has the wrong type. unbind nulls those three fields
 * once and throws on a second call.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenZhenJiLuLieBiaoIndexActivity_ViewBinding implements Unbinder {

    private MenZhenJiLuLieBiaoIndexActivity target;

    @UiThread
    public MenZhenJiLuLieBiaoIndexActivity_ViewBinding(MenZhenJiLuLieBiaoIndexActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenZhenJiLuLieBiaoIndexActivity_ViewBinding(MenZhenJiLuLieBiaoIndexActivity target, View source) {
        this.target = target;

        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
        MenZhenJiLuLieBiaoIndexActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.srl = null;
        target.lv = null;
        target.emptyView = null;
    }
}
