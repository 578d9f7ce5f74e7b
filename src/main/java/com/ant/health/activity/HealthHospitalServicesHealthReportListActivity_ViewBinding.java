/*
 * Binds the four views that HealthHospitalServicesHealthReportListActivity declares with @BindView
 * into its fields by id, and sets them back to null on unbind.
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

public class HealthHospitalServicesHealthReportListActivity_ViewBinding implements Unbinder {
  private HealthHospitalServicesHealthReportListActivity target;

  @UiThread
  public HealthHospitalServicesHealthReportListActivity_ViewBinding(HealthHospitalServicesHealthReportListActivity target) {
    // Uses the activity window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthHospitalServicesHealthReportListActivity_ViewBinding(HealthHospitalServicesHealthReportListActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted field name
    // goes into the error raised when the view is missing or has another type.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthHospitalServicesHealthReportListActivity target = this.target;
    // unbind works once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.lv = null;
    target.srl = null;
    target.emptyView = null;
  }
}
