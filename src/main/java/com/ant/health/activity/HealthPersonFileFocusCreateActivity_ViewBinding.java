/*
 * Connects the bind-patient activity's toolbar and four text fields to their layout views, and
 * releases them on unbind.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class HealthPersonFileFocusCreateActivity_ViewBinding implements Unbinder {
  private HealthPersonFileFocusCreateActivity target;

  @UiThread
  public HealthPersonFileFocusCreateActivity_ViewBinding(HealthPersonFileFocusCreateActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthPersonFileFocusCreateActivity_ViewBinding(HealthPersonFileFocusCreateActivity target,
      View source) {
    this.target = target;

    // Each field is found by id and checked against its type; a missing or mismatched view makes
    // binding fail at once rather than leaving a null field for onClick to hit.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tvHospitalFlag = Utils.findRequiredViewAsType(source, R.id.tvHospitalFlag, "field 'tvHospitalFlag'", TextView.class);
    target.tvPatientId = Utils.findRequiredViewAsType(source, R.id.tvPatientId, "field 'tvPatientId'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPersonFileFocusCreateActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    // Nulling the fields drops the activity's references to its views.
    target.tvHospitalFlag = null;
    target.tvPatientId = null;
    target.tvPhoneNum = null;
    target.tvRemark = null;
  }
}
