/*
 * Binds LongDuBookSuccessActivity's annotated view fields to the views of its layout, and clears
 * them again on unbind.
 */
package com.ant.health.activity.chld;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Holds the activity between binding and unbind; a null value marks the bindings as already
 * cleared.
 */
public class LongDuBookSuccessActivity_ViewBinding implements Unbinder {
  private LongDuBookSuccessActivity target;

  @UiThread
  public LongDuBookSuccessActivity_ViewBinding(LongDuBookSuccessActivity target) {
    // Uses the window's decor view as the root, so setContentView must run first, as it does in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongDuBookSuccessActivity_ViewBinding(LongDuBookSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so the layout must contain all eleven ids.
    target.ivGou = Utils.findRequiredViewAsType(source, R.id.ivGou, "field 'ivGou'", ImageView.class);
    target.ivCha = Utils.findRequiredViewAsType(source, R.id.ivCha, "field 'ivCha'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvDoctorDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDoctorDepartmentName, "field 'tvDoctorDepartmentName'", TextView.class);
    target.tvDoctorNameCareerName = Utils.findRequiredViewAsType(source, R.id.tvDoctorNameCareerName, "field 'tvDoctorNameCareerName'", TextView.class);
    target.tvAdviceTime = Utils.findRequiredViewAsType(source, R.id.tvAdviceTime, "field 'tvAdviceTime'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.flVisit = Utils.findRequiredViewAsType(source, R.id.flVisit, "field 'flVisit'", FrameLayout.class);
    target.flCancel = Utils.findRequiredViewAsType(source, R.id.flCancel, "field 'flCancel'", FrameLayout.class);
  }

  /**
   * Nulls every bound field so the activity drops its view references; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LongDuBookSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGou = null;
    target.ivCha = null;
    target.tvStatus = null;
    target.tvTip = null;
    target.tvHospitalName = null;
    target.tvDoctorDepartmentName = null;
    target.tvDoctorNameCareerName = null;
    target.tvAdviceTime = null;
    target.tvRoomName = null;
    target.flVisit = null;
    target.flCancel = null;
  }
}
