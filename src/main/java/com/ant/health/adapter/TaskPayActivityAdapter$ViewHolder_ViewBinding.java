/*
 * Connects the fields of a TaskPayActivityAdapter.ViewHolder to the views of one inflated row and
 * later clears them. The constructor finds and casts each required id in the source view. unbind
 * nulls those same fields and may run only once.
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

public class TaskPayActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskPayActivityAdapter.ViewHolder target;

  @UiThread
  public TaskPayActivityAdapter$ViewHolder_ViewBinding(TaskPayActivityAdapter.ViewHolder target,
      View source) {
    // The target is stored so that unbind can reach the same holder later.
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has another type; the quoted field name
    // is used in that error message.
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvOutpatientRecordTime = Utils.findRequiredViewAsType(source, R.id.tvOutpatientRecordTime, "field 'tvOutpatientRecordTime'", TextView.class);
    target.tvTollCost = Utils.findRequiredViewAsType(source, R.id.tvTollCost, "field 'tvTollCost'", TextView.class);
    target.itemOrder = Utils.findRequiredViewAsType(source, R.id.itemOrder, "field 'itemOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPayActivityAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartmentName = null;
    target.tvDoctorName = null;
    target.tvOutpatientRecordTime = null;
    target.tvTollCost = null;
    target.itemOrder = null;
  }
}
