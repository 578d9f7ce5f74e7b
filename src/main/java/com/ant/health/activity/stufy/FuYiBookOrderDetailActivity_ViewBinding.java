/*
 * Wires FuYiBookOrderDetailActivity's @BindView fields: each id is looked up under a root view and
 * cast to the field's declared type, and unbind() nulls them all again. The one-argument
 * constructor roots the lookup at the activity's window.
 */
package com.ant.health.activity.stufy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class FuYiBookOrderDetailActivity_ViewBinding implements Unbinder {
  private FuYiBookOrderDetailActivity target;

  @UiThread
  public FuYiBookOrderDetailActivity_ViewBinding(FuYiBookOrderDetailActivity target) {
    // The decor view is the window's top view, so every id inflated by setContentView can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuYiBookOrderDetailActivity_ViewBinding(FuYiBookOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away, with the quoted field description in its message,
    // if the id is absent or the view is not a TextView. A layout change therefore surfaces at
    // bind time rather than as a later null.
    target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tvBillCode, "field 'tvBillCode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvShortString = Utils.findRequiredViewAsType(source, R.id.tvShortString, "field 'tvShortString'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientCardNumber = Utils.findRequiredViewAsType(source, R.id.tvPatientCardNumber, "field 'tvPatientCardNumber'", TextView.class);
    target.tvGenderName = Utils.findRequiredViewAsType(source, R.id.tvGenderName, "field 'tvGenderName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tvRoomAddress, "field 'tvRoomAddress'", TextView.class);
    target.llNavi = Utils.findRequiredViewAsType(source, R.id.llNavi, "field 'llNavi'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuYiBookOrderDetailActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind() throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the view tree is not
    // held after unbinding.
    target.tvBillCode = null;
    target.tvStatus = null;
    target.tvSn = null;
    target.tvShortString = null;
    target.tvDepartmentName = null;
    target.tvDoctorName = null;
    target.tvPatientName = null;
    target.tvPatientCardNumber = null;
    target.tvGenderName = null;
    target.tvPhone = null;
    target.tvRoomAddress = null;
    target.llNavi = null;
    target.tv = null;
  }
}
