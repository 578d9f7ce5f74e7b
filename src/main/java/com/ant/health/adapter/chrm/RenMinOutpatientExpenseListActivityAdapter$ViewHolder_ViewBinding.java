/*
 * Connects a RenMinOutpatientExpenseListActivityAdapter.ViewHolder to its row view: the
 * constructor looks up five views by id and stores them in the holder's fields, and unbind nulls
 * them again.
 */
package com.ant.health.adapter.chrm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class RenMinOutpatientExpenseListActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RenMinOutpatientExpenseListActivityAdapter.ViewHolder target;

  @UiThread
  public RenMinOutpatientExpenseListActivityAdapter$ViewHolder_ViewBinding(
      RenMinOutpatientExpenseListActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, and the typed lookups also throw if the
    // view has another class.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvRcptNo = Utils.findRequiredViewAsType(source, R.id.tvRcptNo, "field 'tvRcptNo'", TextView.class);
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tvVisitDate, "field 'tvVisitDate'", TextView.class);
    target.tvCosts = Utils.findRequiredViewAsType(source, R.id.tvCosts, "field 'tvCosts'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenMinOutpatientExpenseListActivityAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder keeps no reference to the holder afterwards.
    this.target = null;

    target.v = null;
    target.tvRcptNo = null;
    target.tvVisitDate = null;
    target.tvCosts = null;
    target.ll = null;
  }
}
