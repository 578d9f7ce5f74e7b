/*
 * Attaches eight views of the activity's layout (six TextViews, a ListView and a LinearLayout) to
 * the activity's fields and detaches them again. Both constructors end in the same lookups; unbind
 * must come after construction and at most once, because it clears the stored target it checks.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds the annotated views of XRayFilmOrderDetailActivity from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class XRayFilmOrderDetailActivity_ViewBinding implements Unbinder {
  private XRayFilmOrderDetailActivity target;

  /**
   * Uses the whole window as the search root, so an id used by more than one view in that window
   * resolves to whichever view the lookup returns first.
   */
  @UiThread
  public XRayFilmOrderDetailActivity_ViewBinding(XRayFilmOrderDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmOrderDetailActivity_ViewBinding(XRayFilmOrderDetailActivity target, View source) {
    this.target = target;

    target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tvBillCode, "field 'tvBillCode'", TextView.class);
    target.tvTypeInfo = Utils.findRequiredViewAsType(source, R.id.tvTypeInfo, "field 'tvTypeInfo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tvBillStatus, "field 'tvBillStatus'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tvDeal, "field 'tvDeal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the stored target nulled first, the fields below are cleared through the local copy
    // only.
    this.target = null;

    target.tvBillCode = null;
    target.tvTypeInfo = null;
    target.tvCreateTime = null;
    target.tvBillStatus = null;
    target.lv = null;
    target.llBottom = null;
    target.tvPrice = null;
    target.tvDeal = null;
  }
}
