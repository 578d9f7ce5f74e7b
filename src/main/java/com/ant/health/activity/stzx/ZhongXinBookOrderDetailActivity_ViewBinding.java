/*
 * Binds the order detail activity's TextView fields to views in its layout with ButterKnife and
 * clears them again. The constructor looks up each required view by id inside a source view and
 * assigns it to the matching field on the target activity. unbind() then sets every one of those
 * fields to null and drops the target, so it can run only once per binding.
 */
package com.ant.health.activity.stzx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhongXinBookOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound; it is set to null by unbind(), which is how a
   * second unbind is detected.
   */
  private ZhongXinBookOrderDetailActivity target;

  @UiThread
  public ZhongXinBookOrderDetailActivity_ViewBinding(ZhongXinBookOrderDetailActivity target) {
    // With no source given, the activity's window decor view is searched, so it covers the whole
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhongXinBookOrderDetailActivity_ViewBinding(ZhongXinBookOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the source or
    // the view is not a TextView, so a layout change that drops any of these ids breaks binding at
    // construction.
    target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tvBillCode, "field 'tvBillCode'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tvBillStatus, "field 'tvBillStatus'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvQueueSn = Utils.findRequiredViewAsType(source, R.id.tvQueueSn, "field 'tvQueueSn'", TextView.class);
    target.tvAdviceTime = Utils.findRequiredViewAsType(source, R.id.tvAdviceTime, "field 'tvAdviceTime'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientCardNumber = Utils.findRequiredViewAsType(source, R.id.tvPatientCardNumber, "field 'tvPatientCardNumber'", TextView.class);
    target.tvPatientGender = Utils.findRequiredViewAsType(source, R.id.tvPatientGender, "field 'tvPatientGender'", TextView.class);
    target.tvPatientPhone = Utils.findRequiredViewAsType(source, R.id.tvPatientPhone, "field 'tvPatientPhone'", TextView.class);
    target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tvRoomAddress, "field 'tvRoomAddress'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongXinBookOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity first, then the activity's view fields are nulled
    // through the local copy.
    this.target = null;

    target.tvBillCode = null;
    target.tvBillStatus = null;
    target.tvOrderTime = null;
    target.tvQueueSn = null;
    target.tvAdviceTime = null;
    target.tvDepartment = null;
    target.tvDoctorName = null;
    target.tvPatientName = null;
    target.tvPatientCardNumber = null;
    target.tvPatientGender = null;
    target.tvPatientPhone = null;
    target.tvRoomAddress = null;
    target.tv = null;
  }
}
