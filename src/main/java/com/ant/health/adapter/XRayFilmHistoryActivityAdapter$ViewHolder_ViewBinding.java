/*
 * Connects the fields of an XRayFilmHistoryActivityAdapter.ViewHolder to one inflated row and
 * clears them again. The constructor finds each required id in the source view and casts all but
 * one of them. unbind nulls the same fields and may run only once.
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

public class XRayFilmHistoryActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XRayFilmHistoryActivityAdapter.ViewHolder target;

  @UiThread
  public XRayFilmHistoryActivityAdapter$ViewHolder_ViewBinding(
      XRayFilmHistoryActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    // v is found with findRequiredView and kept as a plain View, without a type cast.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.ivPurchased = Utils.findRequiredViewAsType(source, R.id.ivPurchased, "field 'ivPurchased'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmHistoryActivityAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v = null;
    target.tvCheckItem = null;
    target.tvImageId = null;
    target.tvCheckTime = null;
    target.ivPurchased = null;
    target.ll = null;
  }
}
