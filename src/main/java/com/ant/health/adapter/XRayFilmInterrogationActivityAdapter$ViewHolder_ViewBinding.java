/*
 * Looks up the eight views of a pre-consultation row by id and stores them on that row's
 * ViewHolder, then clears them on unbind. The divider v is taken as a plain View, and the other
 * seven are checked against their widget classes. unbind works once, because the target is dropped
 * before the fields are cleared.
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

public class XRayFilmInterrogationActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XRayFilmInterrogationActivityAdapter.ViewHolder target;

  @UiThread
  public XRayFilmInterrogationActivityAdapter$ViewHolder_ViewBinding(
      XRayFilmInterrogationActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    // No class check is needed, because the holder declares v as a plain View.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.llBig, "field 'llBig'", LinearLayout.class);
    target.llSmall = Utils.findRequiredViewAsType(source, R.id.llSmall, "field 'llSmall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmInterrogationActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind reaches the already-cleared
    // check instead of clearing a holder it no longer owns.
    this.target = null;

    target.v = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvCheckItem = null;
    target.tvImageId = null;
    target.tvCheckTime = null;
    target.llBig = null;
    target.llSmall = null;
  }
}
