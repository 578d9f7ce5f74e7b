/*
 * Connects the three view fields of FamilyDoctorServicesActivity to the views with matching ids
 * and nulls them again on unbind.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class FamilyDoctorServicesActivity_ViewBinding implements Unbinder {
  private FamilyDoctorServicesActivity target;

  @UiThread
  public FamilyDoctorServicesActivity_ViewBinding(FamilyDoctorServicesActivity target) {
    // The single-argument form looks views up under the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorServicesActivity_ViewBinding(FamilyDoctorServicesActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in that error.
    target.ivLetter = Utils.findRequiredViewAsType(source, R.id.ivLetter, "field 'ivLetter'", ImageView.class);
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tvSigned, "field 'tvSigned'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of running again.
    this.target = null;

    target.ivLetter = null;
    target.tvSigned = null;
    target.tvChat = null;
  }
}
