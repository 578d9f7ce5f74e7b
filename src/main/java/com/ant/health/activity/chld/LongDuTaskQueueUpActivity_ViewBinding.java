/*
 * Connects each annotated view field of LongDuTaskQueueUpActivity to the view with the matching id
 * under a source view, and clears those fields again on unbind. The constructor must run before
 * the activity touches any of the fields; after unbind the fields are null and a second unbind
 * throws. The field names here must stay in step with the annotated fields and the layout ids.
 */
package com.ant.health.activity.chld;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LongDuTaskQueueUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a repeated unbind can be detected.
   */
  private LongDuTaskQueueUpActivity target;

  @UiThread
  public LongDuTaskQueueUpActivity_ViewBinding(LongDuTaskQueueUpActivity target) {
    // Without an explicit source, the search starts at the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongDuTaskQueueUpActivity_ViewBinding(LongDuTaskQueueUpActivity target, View source) {
    this.target = target;

    // Each lookup is a required one: a missing id or a view of another type throws at bind time,
    // naming the field in the message.
    target.tvPreSn = Utils.findRequiredViewAsType(source, R.id.tvPreSn, "field 'tvPreSn'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.tvCurrentSn = Utils.findRequiredViewAsType(source, R.id.tvCurrentSn, "field 'tvCurrentSn'", TextView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvPatientId = Utils.findRequiredViewAsType(source, R.id.tvPatientId, "field 'tvPatientId'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivGou = Utils.findRequiredViewAsType(source, R.id.ivGou, "field 'ivGou'", ImageView.class);
    target.ivCha = Utils.findRequiredViewAsType(source, R.id.ivCha, "field 'ivCha'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvDoctorDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDoctorDepartmentName, "field 'tvDoctorDepartmentName'", TextView.class);
    target.tvDoctorNameCareerName = Utils.findRequiredViewAsType(source, R.id.tvDoctorNameCareerName, "field 'tvDoctorNameCareerName'", TextView.class);
    target.tvAdviceTime = Utils.findRequiredViewAsType(source, R.id.tvAdviceTime, "field 'tvAdviceTime'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongDuTaskQueueUpActivity target = this.target;
    // Guards against a second unbind, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled, so the activity holds no view references once unbound.
    target.tvPreSn = null;
    target.tvRefresh = null;
    target.tvCurrentSn = null;
    target.sdv = null;
    target.tvPatientId = null;
    target.ll = null;
    target.ivGou = null;
    target.ivCha = null;
    target.tvStatus = null;
    target.tvTip = null;
    target.llStatus = null;
    target.tvHospitalName = null;
    target.tvDoctorDepartmentName = null;
    target.tvDoctorNameCareerName = null;
    target.tvAdviceTime = null;
    target.tvRoomName = null;
  }
}
