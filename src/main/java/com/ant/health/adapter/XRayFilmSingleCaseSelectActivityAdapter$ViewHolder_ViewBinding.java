/*
 * Wires the select-list row holder to its ten layout views. The constructor finds each view by id
 * in the row and assigns it to the holder, while unbind clears them all. The target reference acts
 * as the bound flag, so unbind may run only once after construction.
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

public class XRayFilmSingleCaseSelectActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XRayFilmSingleCaseSelectActivityAdapter.ViewHolder target;

  @UiThread
  public XRayFilmSingleCaseSelectActivityAdapter$ViewHolder_ViewBinding(XRayFilmSingleCaseSelectActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id makes construction fail with an error naming the field, so renaming a view in
    // the row layout requires matching this lookup.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    // Typed lookups also check the view's class, so changing a widget type in the layout breaks
    // here rather than later.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivPurchased = Utils.findRequiredViewAsType(source, R.id.ivPurchased, "field 'ivPurchased'", ImageView.class);
    target.tvCurrentPriceYuan = Utils.findRequiredViewAsType(source, R.id.tvCurrentPriceYuan, "field 'tvCurrentPriceYuan'", TextView.class);
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.llBig, "field 'llBig'", LinearLayout.class);
    target.llSmall = Utils.findRequiredViewAsType(source, R.id.llSmall, "field 'llSmall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmSingleCaseSelectActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeat call throws above instead of clearing again.
    this.target = null;

    target.v = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivPurchased = null;
    target.tvCurrentPriceYuan = null;
    target.tvCheckItem = null;
    target.tvImageId = null;
    target.tvCheckTime = null;
    target.llBig = null;
    target.llSmall = null;
  }
}
