/*
 * Binds the lab-report activity's toolbar, list, empty view and refresh layout fields to views
 * found under the decor view or a given root, and clears them on unbind. Each lookup throws an
 * exception naming the field when the id is missing or the view has another type. unbind works
 * only once, because the target reference is dropped first and a second call throws
 * IllegalStateException.
 */
package com.ant.health.activity;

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

public class CheckReportDetailJianYanActivity_ViewBinding implements Unbinder {
  private CheckReportDetailJianYanActivity target;

  @UiThread
  public CheckReportDetailJianYanActivity_ViewBinding(CheckReportDetailJianYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckReportDetailJianYanActivity_ViewBinding(CheckReportDetailJianYanActivity target,
      View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportDetailJianYanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to its views after unbinding.
    target.ctb = null;
    target.lv = null;
    target.emptyView = null;
    target.srl = null;
  }
}
