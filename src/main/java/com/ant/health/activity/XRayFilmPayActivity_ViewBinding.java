/*
 * Links the fields of XRayFilmPayActivity marked @BindView to views in its layout when
 * ButterKnife.bind(this) runs in onCreate, and sets them back to null on unbind.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class XRayFilmPayActivity_ViewBinding implements Unbinder {
  private XRayFilmPayActivity target;

  @UiThread
  public XRayFilmPayActivity_ViewBinding(XRayFilmPayActivity target) {
    // Binding from the activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmPayActivity_ViewBinding(XRayFilmPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a renamed id fails at bind time.
    target.tvYKB = Utils.findRequiredViewAsType(source, R.id.tvYKB, "field 'tvYKB'", TextView.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.tvWX, "field 'tvWX'", TextView.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tvAli, "field 'tvAli'", TextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tvPayInfo, "field 'tvPayInfo'", TextView.class);
    target.tvPayInOnlinePaymentYuan = Utils.findRequiredViewAsType(source, R.id.tvPayInOnlinePaymentYuan, "field 'tvPayInOnlinePaymentYuan'", TextView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
    // v is only shown or hidden, so it is bound as a plain View with no type check.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmPayActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYKB = null;
    target.tvWX = null;
    target.tvAli = null;
    target.tvPayInfo = null;
    target.tvPayInOnlinePaymentYuan = null;
    target.tvYes = null;
    target.v = null;
  }
}
