/*
 * Binds AppPayActivity's view fields to the views of its layout and clears them again. Each
 * constructor assigns all ten fields on the target by looking up their ids under a root view, and
 * unbind() nulls the same fields, so it is created once when the activity binds and unbound once.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class AppPayActivity_ViewBinding implements Unbinder {
  private AppPayActivity target;

  @UiThread
  public AppPayActivity_ViewBinding(AppPayActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPayActivity_ViewBinding(AppPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has a different type; the
    // quoted field name identifies the failing binding in that error.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tvPayInfo, "field 'tvPayInfo'", TextView.class);
    target.tvTotalCostYuan = Utils.findRequiredViewAsType(source, R.id.tvTotalCostYuan, "field 'tvTotalCostYuan'", TextView.class);
    target.tvPayInPointYuan = Utils.findRequiredViewAsType(source, R.id.tvPayInPointYuan, "field 'tvPayInPointYuan'", TextView.class);
    target.tvPayInCashYuan = Utils.findRequiredViewAsType(source, R.id.tvPayInCashYuan, "field 'tvPayInCashYuan'", TextView.class);
    target.tvPayInOnlinePaymentYuan = Utils.findRequiredViewAsType(source, R.id.tvPayInOnlinePaymentYuan, "field 'tvPayInOnlinePaymentYuan'", TextView.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.tvWX, "field 'tvWX'", TextView.class);
    target.tvALI = Utils.findRequiredViewAsType(source, R.id.tvALI, "field 'tvALI'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppPayActivity target = this.target;
    // Because target is cleared right after this check, a second unbind() always reaches this line
    // with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.tvPayInfo = null;
    target.tvTotalCostYuan = null;
    target.tvPayInPointYuan = null;
    target.tvPayInCashYuan = null;
    target.tvPayInOnlinePaymentYuan = null;
    target.tvWX = null;
    target.tvALI = null;
    target.ll = null;
    target.tvPay = null;
  }
}
