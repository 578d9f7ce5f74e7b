/*
 * Connects tvOutpatientExpense in ZhangPingShiExpenseBusinessActivity to its view by id and clears
 * it again on unbind.
 */
package com.ant.health.activity.zps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhangPingShiExpenseBusinessActivity_ViewBinding implements Unbinder {
  private ZhangPingShiExpenseBusinessActivity target;

  @UiThread
  public ZhangPingShiExpenseBusinessActivity_ViewBinding(
      ZhangPingShiExpenseBusinessActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhangPingShiExpenseBusinessActivity_ViewBinding(
      ZhangPingShiExpenseBusinessActivity target, View source) {
    this.target = target;

    // Looks up R.id.tvOutpatientExpense under source and casts it to TextView. The string names
    // the field in the error raised when the view is required but absent.
    target.tvOutpatientExpense = Utils.findRequiredViewAsType(source, R.id.tvOutpatientExpense, "field 'tvOutpatientExpense'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhangPingShiExpenseBusinessActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOutpatientExpense = null;
  }
}
