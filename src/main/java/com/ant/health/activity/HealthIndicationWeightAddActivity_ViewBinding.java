/*
 * Copies the weight form's four views into the activity's fields after looking each up by id, and
 * clears them on unbind so the activity no longer refers to them. Each lookup throws if its view
 * is missing or has another type.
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
 * Assigns the views with ids toolbar, tv_date, et_height and et_weight to the activity's fields.
 * unbind clears them again.
 */
public class HealthIndicationWeightAddActivity_ViewBinding implements Unbinder {
  private HealthIndicationWeightAddActivity target;

  @UiThread
  public HealthIndicationWeightAddActivity_ViewBinding(HealthIndicationWeightAddActivity target) {
    // Searches the window's decor view, so it only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthIndicationWeightAddActivity_ViewBinding(HealthIndicationWeightAddActivity target, View source) {
    this.target = target;

    // The fields are assigned directly, so they must not be private in the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthIndicationWeightAddActivity target = this.target;
    // A second unbind throws, because the first one nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDate = null;
    target.etHeight = null;
    target.etWeight = null;
  }
}
