/*
 * Connects XRayFilmPayRecordDetailActivity's eight @BindView fields to views in its layout. The
 * constructor finds each view by id and stores it in the matching field, and unbind() clears the
 * fields again. ButterKnife.bind(this) in the activity's onCreate uses this class with the
 * window's decor view as the search root, so setContentView has to run before it.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class XRayFilmPayRecordDetailActivity_ViewBinding implements Unbinder {
  private XRayFilmPayRecordDetailActivity target;

  @UiThread
  public XRayFilmPayRecordDetailActivity_ViewBinding(
      XRayFilmPayRecordDetailActivity target) {
    // The decor view is the root of the whole window, so any view set by setContentView can be
    // found. The layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmPayRecordDetailActivity_ViewBinding(
      XRayFilmPayRecordDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view is not the
    // given type; the quoted field name appears in that error.
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tvBillStatus, "field 'tvBillStatus'", TextView.class);
    target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tvBillCode, "field 'tvBillCode'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tvPrices, "field 'tvPrices'", TextView.class);
    target.tvTotalBillPriceYuan = Utils.findRequiredViewAsType(source, R.id.tvTotalBillPriceYuan, "field 'tvTotalBillPriceYuan'", TextView.class);
    target.flPay = Utils.findRequiredViewAsType(source, R.id.flPay, "field 'flPay'", FrameLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmPayRecordDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillStatus = null;
    target.tvBillCode = null;
    target.tvCreateTime = null;
    target.lv = null;
    target.tvPrices = null;
    target.tvTotalBillPriceYuan = null;
    target.flPay = null;
    target.llPay = null;
  }
}
