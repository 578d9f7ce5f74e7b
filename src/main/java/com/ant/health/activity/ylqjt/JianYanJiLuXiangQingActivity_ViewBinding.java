/*
 * Binds the lab report detail screen's toolbar, list, empty view and refresh layout to the
 * activity's fields. The lookups are rooted at the window's decor view unless a root view is
 * given. unbind clears those fields. A missing or mistyped view fails while binding, and a second
 * unbind throws.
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
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JianYanJiLuXiangQingActivity_ViewBinding implements Unbinder {
    private JianYanJiLuXiangQingActivity target;

    @UiThread
    public JianYanJiLuXiangQingActivity_ViewBinding(JianYanJiLuXiangQingActivity target) {
        // The one-argument form roots every lookup at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JianYanJiLuXiangQingActivity_ViewBinding(JianYanJiLuXiangQingActivity target, View source) {
        this.target = target;

        // Each view is cast to the named class. The quoted field name appears in the error when
        // the id is absent or the type differs.
        target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JianYanJiLuXiangQingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.ctb = null;
        target.lv = null;
        target.emptyView = null;
        target.srl = null;
    }
}
