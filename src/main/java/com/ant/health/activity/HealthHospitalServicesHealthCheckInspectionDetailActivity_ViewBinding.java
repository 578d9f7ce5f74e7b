/*
 * Binds the activity's toolbar, expandable list and empty view fields to their layout views,
 * looking them up under the window's decor view by default. Each lookup is required:
 * findRequiredViewAsType fails when the id is absent or has the wrong type. unbind nulls the same
 * three fields and can run only once.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollExpandableListView;

public class HealthHospitalServicesHealthCheckInspectionDetailActivity_ViewBinding implements Unbinder {
  private HealthHospitalServicesHealthCheckInspectionDetailActivity target;

  @UiThread
  public HealthHospitalServicesHealthCheckInspectionDetailActivity_ViewBinding(HealthHospitalServicesHealthCheckInspectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthHospitalServicesHealthCheckInspectionDetailActivity_ViewBinding(HealthHospitalServicesHealthCheckInspectionDetailActivity target,
      View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.nselv = Utils.findRequiredViewAsType(source, R.id.nselv, "field 'nselv'", NoScrollExpandableListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthHospitalServicesHealthCheckInspectionDetailActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.nselv = null;
    target.emptyView = null;
  }
}
