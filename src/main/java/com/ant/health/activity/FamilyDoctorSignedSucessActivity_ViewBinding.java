/*
 * Binds the success screen's tvYes field from the window's decor view when constructed, and clears
 * it again on unbind.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class FamilyDoctorSignedSucessActivity_ViewBinding implements Unbinder {
  private FamilyDoctorSignedSucessActivity target;

  @UiThread
  public FamilyDoctorSignedSucessActivity_ViewBinding(FamilyDoctorSignedSucessActivity target) {
    // The one-argument constructor searches the whole window by passing its decor view as the
    // source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorSignedSucessActivity_ViewBinding(FamilyDoctorSignedSucessActivity target,
      View source) {
    this.target = target;

    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorSignedSucessActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYes = null;
  }
}
