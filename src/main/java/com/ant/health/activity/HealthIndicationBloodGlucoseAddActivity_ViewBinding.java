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
 * Binds the annotated views of HealthIndicationBloodGlucoseAddActivity from its layout; unbind()
 * clears them again. Each lookup throws if the id is missing or the view has another type.
 */
public class HealthIndicationBloodGlucoseAddActivity_ViewBinding implements Unbinder {
  private HealthIndicationBloodGlucoseAddActivity target;

  @UiThread
  public HealthIndicationBloodGlucoseAddActivity_ViewBinding(HealthIndicationBloodGlucoseAddActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthIndicationBloodGlucoseAddActivity_ViewBinding(HealthIndicationBloodGlucoseAddActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etBloodGlucose = Utils.findRequiredViewAsType(source, R.id.et_blood_glucose, "field 'etBloodGlucose'", EditText.class);
    target.tvMeasureTimeFrame = Utils.findRequiredViewAsType(source, R.id.tv_measure_time_frame, "field 'tvMeasureTimeFrame'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthIndicationBloodGlucoseAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDate = null;
    target.etBloodGlucose = null;
    target.tvMeasureTimeFrame = null;
  }
}
