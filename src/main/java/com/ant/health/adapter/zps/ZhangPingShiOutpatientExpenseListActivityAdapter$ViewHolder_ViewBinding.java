/*
 * Binds a ZhangPingShiOutpatientExpenseListActivityAdapter.ViewHolder to its row: the constructor
 * looks up five views by id and stores them in the holder, and unbind later nulls each of those
 * fields and the binding's own reference.
 */
package com.ant.health.adapter.zps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhangPingShiOutpatientExpenseListActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhangPingShiOutpatientExpenseListActivityAdapter.ViewHolder target;

  @UiThread
  public ZhangPingShiOutpatientExpenseListActivityAdapter$ViewHolder_ViewBinding(ZhangPingShiOutpatientExpenseListActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // v is fetched as a plain View, with no type check, while the other four are checked against
    // their declared types.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type, so layout edits fail at bind time.
    target.tvRcptNo = Utils.findRequiredViewAsType(source, R.id.tvRcptNo, "field 'tvRcptNo'", TextView.class);
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tvVisitDate, "field 'tvVisitDate'", TextView.class);
    target.tvCosts = Utils.findRequiredViewAsType(source, R.id.tvCosts, "field 'tvCosts'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhangPingShiOutpatientExpenseListActivityAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target null and throws, so clearing happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v = null;
    target.tvRcptNo = null;
    target.tvVisitDate = null;
    target.tvCosts = null;
    target.ll = null;
  }
}
