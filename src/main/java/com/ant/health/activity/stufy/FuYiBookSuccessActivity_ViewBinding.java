/*
 * Connects FuYiBookSuccessActivity's annotated view fields to the views in its layout, and
 * disconnects them again. The constructor looks up each required id in a source view, either the
 * window's decor view or one passed in, and assigns the typed view to the matching field. unbind
 * clears every field once and drops the target reference.
 */
package com.ant.health.activity.stufy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 复医-预约成功
 */

public class FuYiBookSuccessActivity_ViewBinding implements Unbinder {
  private FuYiBookSuccessActivity target;

  @UiThread
  public FuYiBookSuccessActivity_ViewBinding(FuYiBookSuccessActivity target) {
    // Without an explicit source, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuYiBookSuccessActivity_ViewBinding(FuYiBookSuccessActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared type. The quoted field name is used in the error raised
    // when an id is missing or has the wrong type.
    target.ivGou = Utils.findRequiredViewAsType(source, R.id.ivGou, "field 'ivGou'", ImageView.class);
    target.ivCha = Utils.findRequiredViewAsType(source, R.id.ivCha, "field 'ivCha'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvDoctorNameCareerName = Utils.findRequiredViewAsType(source, R.id.tvDoctorNameCareerName, "field 'tvDoctorNameCareerName'", TextView.class);
    target.tvShortString = Utils.findRequiredViewAsType(source, R.id.tvShortString, "field 'tvShortString'", TextView.class);
    target.llNavi = Utils.findRequiredViewAsType(source, R.id.llNavi, "field 'llNavi'", LinearLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.flVisit = Utils.findRequiredViewAsType(source, R.id.flVisit, "field 'flVisit'", FrameLayout.class);
    target.flCancel = Utils.findRequiredViewAsType(source, R.id.flCancel, "field 'flCancel'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuYiBookSuccessActivity target = this.target;
    // A second unbind, or one on a cleared binding, fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.ivGou = null;
    target.ivCha = null;
    target.tvStatus = null;
    target.sdv = null;
    target.tvId = null;
    target.tvTip = null;
    target.tvHospitalName = null;
    target.tvDepartmentName = null;
    target.tvDoctorNameCareerName = null;
    target.tvShortString = null;
    target.llNavi = null;
    target.tvRoomName = null;
    target.flVisit = null;
    target.flCancel = null;
  }
}
