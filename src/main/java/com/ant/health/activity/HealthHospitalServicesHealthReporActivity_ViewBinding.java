/*
 * Binds the toolbar, list, refresh layout and empty view fields of the report list activity, and
 * nulls them on unbind. ButterKnife.bind(this) in that activity's onCreate constructs it.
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

public class HealthHospitalServicesHealthReporActivity_ViewBinding implements Unbinder {
  private HealthHospitalServicesHealthReporActivity target;

  @UiThread
  public HealthHospitalServicesHealthReporActivity_ViewBinding(
      HealthHospitalServicesHealthReporActivity target) {
    // Uses the window's decor view as the search root for the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthHospitalServicesHealthReporActivity_ViewBinding(
      HealthHospitalServicesHealthReporActivity target, View source) {
    this.target = target;

    // Every id must exist in the layout and match the given type; otherwise the lookup throws with
    // the field name in its message.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthHospitalServicesHealthReporActivity target = this.target;
    // Nulling target on the first unbind makes a repeat call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.lv = null;
    target.srl = null;
    target.emptyView = null;
  }
}
