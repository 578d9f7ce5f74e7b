/*
 * Looks up the seven views of an imaging-list row by id into its ViewHolder and releases them on
 * unbind. The divider v is taken as a plain View, and the other six are checked against their
 * widget classes. A second unbind throws, because the target reference is cleared on the first
 * call.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class XRayFilmListFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XRayFilmListFragmentAdapter.ViewHolder target;

  @UiThread
  public XRayFilmListFragmentAdapter$ViewHolder_ViewBinding(
      XRayFilmListFragmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all seven ids for the holder to be
    // built.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.ivRadio = Utils.findRequiredViewAsType(source, R.id.ivRadio, "field 'ivRadio'", ImageView.class);
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmListFragmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views are cleared, so a repeated unbind hits the
    // already-cleared check.
    this.target = null;

    target.v = null;
    target.ivRadio = null;
    target.tvCheckItem = null;
    target.tvImageId = null;
    target.tvCheckTime = null;
    target.ivRight = null;
    target.ll = null;
  }
}
