/*
 * Copies five views of the blood pressure form into the activity's fields, after finding each by
 * id under a root view, and sets them back to null on unbind. The activity must declare toolbar,
 * etSystolicPressure, etDiastolicPressure, etPulse and tvDate as non-private fields, because they
 * are assigned directly.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of HealthIndicationBloodPressAddActivity from its layout; unbind()
 * clears them again. Each lookup throws if the id is missing or the view has another type.
 */
public class HealthIndicationBloodPressAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, so null afterwards marks the binding as
   * spent.
   */
  private HealthIndicationBloodPressAddActivity target;

  @UiThread
  public HealthIndicationBloodPressAddActivity_ViewBinding(HealthIndicationBloodPressAddActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthIndicationBloodPressAddActivity_ViewBinding(HealthIndicationBloodPressAddActivity target,
      View source) {
    this.target = target;

    // Assignments run in order, so if one lookup throws, the fields before it stay set and the
    // rest stay untouched.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.etSystolicPressure = Utils.findRequiredViewAsType(source, R.id.et_systolic_pressure, "field 'etSystolicPressure'", EditText.class);
    target.etDiastolicPressure = Utils.findRequiredViewAsType(source, R.id.et_diastolic_pressure, "field 'etDiastolicPressure'", EditText.class);
    target.etPulse = Utils.findRequiredViewAsType(source, R.id.et_pulse, "field 'etPulse'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is nulled before the fields are cleared, so a second unbind throws instead of
    // repeating the work.
    HealthIndicationBloodPressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSystolicPressure = null;
    target.etDiastolicPressure = null;
    target.etPulse = null;
    target.tvDate = null;
  }
}
