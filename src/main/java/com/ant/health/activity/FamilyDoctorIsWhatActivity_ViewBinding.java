/*
 * Looks up R.id.tvSign, throwing if it is absent or not a TextView, and stores it in the
 * activity's tvSign field. unbind() may run once and then resets that field to null.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * ButterKnife binding for the introduction screen's single tvSign field.
 */
public class FamilyDoctorIsWhatActivity_ViewBinding implements Unbinder {
  private FamilyDoctorIsWhatActivity target;

  @UiThread
  public FamilyDoctorIsWhatActivity_ViewBinding(FamilyDoctorIsWhatActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorIsWhatActivity_ViewBinding(FamilyDoctorIsWhatActivity target, View source) {
    this.target = target;

    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorIsWhatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSign = null;
  }
}
