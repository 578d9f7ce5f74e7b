/*
 * Connects XRayFilmSingleCasePayActivity's four @BindView fields (toolbar, list, total text and
 * pay text) to views in its layout by id, and unbind() clears them. ButterKnife.bind(this) in the
 * activity's onCreate uses this class after setContentView, searching from the window's decor
 * view.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class XRayFilmSingleCasePayActivity_ViewBinding implements Unbinder {
  private XRayFilmSingleCasePayActivity target;

  @UiThread
  public XRayFilmSingleCasePayActivity_ViewBinding(
      XRayFilmSingleCasePayActivity target) {
    // The decor view covers the whole window, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmSingleCasePayActivity_ViewBinding(
      XRayFilmSingleCasePayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view's type differs; the
    // quoted field name appears in that error.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvBillCurrentPriceYuan = Utils.findRequiredViewAsType(source, R.id.tvBillCurrentPriceYuan, "field 'tvBillCurrentPriceYuan'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmSingleCasePayActivity target = this.target;
    // target is cleared before the fields, so calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.lv = null;
    target.tvBillCurrentPriceYuan = null;
    target.tvPay = null;
  }
}
