/*
 * Binds the four text views and the row container of an OrderIndexUnPaidFragmentAdapter.ViewHolder
 * from a row view and clears them again on unbind. unbind may follow the constructor only once,
 * since it nulls target and a repeat call throws.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class OrderIndexUnPaidFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind.
   */
  private OrderIndexUnPaidFragmentAdapter.ViewHolder target;

  @UiThread
  public OrderIndexUnPaidFragmentAdapter$ViewHolder_ViewBinding(
      OrderIndexUnPaidFragmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails, naming the quoted field, if the id is not found in source or the view has a different
    // class.
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvOutpatientRecordTime = Utils.findRequiredViewAsType(source, R.id.tvOutpatientRecordTime, "field 'tvOutpatientRecordTime'", TextView.class);
    target.tvTollCost = Utils.findRequiredViewAsType(source, R.id.tvTollCost, "field 'tvTollCost'", TextView.class);
    target.itemOrder = Utils.findRequiredViewAsType(source, R.id.itemOrder, "field 'itemOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
    public void unbind() {
    OrderIndexUnPaidFragmentAdapter.ViewHolder target = this.target;
    // Stops a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartmentName = null;
    target.tvDoctorName = null;
    target.tvOutpatientRecordTime = null;
    target.tvTollCost = null;
    target.itemOrder = null;
  }
}
