/*
 * Links XRayFilmPayRecordActivity's tab labels, their indicator views and the pager to the layout
 * when ButterKnife.bind(this) runs in onCreate, and releases them on unbind.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.NoScrollViewPager;

public class XRayFilmPayRecordActivity_ViewBinding implements Unbinder {
  private XRayFilmPayRecordActivity target;

  @UiThread
  public XRayFilmPayRecordActivity_ViewBinding(XRayFilmPayRecordActivity target) {
    // The activity's decor view is the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmPayRecordActivity_ViewBinding(XRayFilmPayRecordActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, during onCreate, before initView can
    // use the field.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    // The indicator views are only toggled through setSelected, so they are bound as plain Views
    // without a type check.
    target.vAll = Utils.findRequiredView(source, R.id.vAll, "field 'vAll'");
    target.tvUnPaid = Utils.findRequiredViewAsType(source, R.id.tvUnPaid, "field 'tvUnPaid'", TextView.class);
    target.vUnPaid = Utils.findRequiredView(source, R.id.vUnPaid, "field 'vUnPaid'");
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tvPaid, "field 'tvPaid'", TextView.class);
    target.vPaid = Utils.findRequiredView(source, R.id.vPaid, "field 'vPaid'");
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    target.vRefund = Utils.findRequiredView(source, R.id.vRefund, "field 'vRefund'");
    // The pager must be a NoScrollViewPager in the layout, or the typed lookup fails.
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmPayRecordActivity target = this.target;
    // A second unbind throws rather than passing silently; the target reference is dropped before
    // the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.vAll = null;
    target.tvUnPaid = null;
    target.vUnPaid = null;
    target.tvPaid = null;
    target.vPaid = null;
    target.tvRefund = null;
    target.vRefund = null;
    target.nsvp = null;
  }
}
