/*
 * Looks up the four views of RenMinBillRecordListActivity by id and stores them in its
 * package-visible fields, then sets them back to null on unbind. The one-argument constructor
 * searches the window's decor view. It therefore finds the views only after setContentView has
 * run, which is why the activity binds right after it.
 */
package com.ant.health.activity.chrm;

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

public class RenMinBillRecordListActivity_ViewBinding implements Unbinder {
    private RenMinBillRecordListActivity target;

    @UiThread
    public RenMinBillRecordListActivity_ViewBinding(RenMinBillRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenMinBillRecordListActivity_ViewBinding(RenMinBillRecordListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RenMinBillRecordListActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctb = null;
        target.lv = null;
        target.emptyView = null;
        target.srl = null;
    }
}
