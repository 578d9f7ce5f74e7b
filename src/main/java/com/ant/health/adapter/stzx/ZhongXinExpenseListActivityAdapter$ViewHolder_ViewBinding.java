/*
 * Binds the expense-list adapter's row holder. The constructor finds the bill-name and total
 * TextViews, the ll LinearLayout and the divider v in the row and assigns them to the holder.
 * unbind clears all four references and can run only once after construction.
 */
package com.ant.health.adapter.stzx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhongXinExpenseListActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhongXinExpenseListActivityAdapter.ViewHolder target;

  @UiThread
  public ZhongXinExpenseListActivityAdapter$ViewHolder_ViewBinding(
      ZhongXinExpenseListActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    // The required lookups fail at once if the row lacks a view with that id, so the layout and
    // these ids must agree.
    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tvBillName, "field 'tvBillName'", TextView.class);
    target.tvParetTotal = Utils.findRequiredViewAsType(source, R.id.tvParetTotal, "field 'tvParetTotal'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // v is found as a plain View, since the adapter only changes its visibility.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongXinExpenseListActivityAdapter.ViewHolder target = this.target;
    // A repeated unbind meets a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillName = null;
    target.tvParetTotal = null;
    target.ll = null;
    target.v = null;
  }
}
