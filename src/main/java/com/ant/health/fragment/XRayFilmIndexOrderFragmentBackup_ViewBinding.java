/*
 * Binds the views of an XRayFilmIndexOrderFragmentBackup through ButterKnife and releases them
 * again. The constructor fills seven fields from the source view by resource id, and unbind nulls
 * the same seven, so a field added to one list must be added to the other.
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

public class XRayFilmIndexOrderFragmentBackup_ViewBinding implements Unbinder {
  private XRayFilmIndexOrderFragmentBackup target;

  @UiThread
  public XRayFilmIndexOrderFragmentBackup_ViewBinding(XRayFilmIndexOrderFragmentBackup target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error quoting the field name when the id is missing or
    // the view has another type, so a layout without any of these ids fails at bind time.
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
    XRayFilmIndexOrderFragmentBackup target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of silently nulling
    // fields again.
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
