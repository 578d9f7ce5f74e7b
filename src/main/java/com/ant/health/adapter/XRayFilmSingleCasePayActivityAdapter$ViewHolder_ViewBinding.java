/*
 * Wires the pay-list row holder to its layout views. The constructor finds each view by id in the
 * inflated row and stores it in the holder's fields, and unbind releases them. The target
 * reference doubles as the bound flag, so unbind may run at most once after construction.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class XRayFilmSingleCasePayActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XRayFilmSingleCasePayActivityAdapter.ViewHolder target;

  @UiThread
  public XRayFilmSingleCasePayActivityAdapter$ViewHolder_ViewBinding(XRayFilmSingleCasePayActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the row layout lacks that id, so
    // the layout and the holder must stay in step.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvCurrentPriceYuan = Utils.findRequiredViewAsType(source, R.id.tvCurrentPriceYuan, "field 'tvCurrentPriceYuan'", TextView.class);
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmSingleCasePayActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second unbind hit the exception above.
    this.target = null;

    target.v = null;
    target.ll = null;
    target.tvCurrentPriceYuan = null;
    target.tvCheckItem = null;
    target.tvImageId = null;
    target.tvCheckTime = null;
  }
}
