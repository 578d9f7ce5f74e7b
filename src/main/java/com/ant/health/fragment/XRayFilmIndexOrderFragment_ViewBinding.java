/*
 * Connects an XRayFilmIndexOrderFragment to its layout: three tab labels, three indicator views
 * and a pager are looked up by id when constructed and set to null in unbind. The lookup list and
 * the clearing list must name the same fields, or a view reference outlives the binding.
 */
package com.ant.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.NoScrollViewPager;

public class XRayFilmIndexOrderFragment_ViewBinding implements Unbinder {
  private XRayFilmIndexOrderFragment target;

  @UiThread
  public XRayFilmIndexOrderFragment_ViewBinding(XRayFilmIndexOrderFragment target, View source) {
    this.target = target;

    // Each required lookup stops with an error naming the quoted field if the id is absent from
    // the source view or holds the wrong view type.
    target.tvUnPaid = Utils.findRequiredViewAsType(source, R.id.tvUnPaid, "field 'tvUnPaid'", TextView.class);
    target.vUnPaid = Utils.findRequiredView(source, R.id.vUnPaid, "field 'vUnPaid'");
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tvPaid, "field 'tvPaid'", TextView.class);
    target.vPaid = Utils.findRequiredView(source, R.id.vPaid, "field 'vPaid'");
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tvRefund, "field 'tvRefund'", TextView.class);
    target.vRefund = Utils.findRequiredView(source, R.id.vRefund, "field 'vRefund'");
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmIndexOrderFragment target = this.target;
    // Clearing the target first makes any repeated unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnPaid = null;
    target.vUnPaid = null;
    target.tvPaid = null;
    target.vPaid = null;
    target.tvRefund = null;
    target.vRefund = null;
    target.nsvp = null;
  }
}
