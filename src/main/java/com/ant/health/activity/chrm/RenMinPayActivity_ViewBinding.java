/*
 * Binds the seven view fields of RenMinPayActivity by resource id and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Each lookup requires the view to exist and, apart from v, to have the
 * stated type. unbind nulls the target, so a second call throws.
 */
package com.ant.health.activity.chrm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class RenMinPayActivity_ViewBinding implements Unbinder {
  private RenMinPayActivity target;

  @UiThread
  public RenMinPayActivity_ViewBinding(RenMinPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenMinPayActivity_ViewBinding(RenMinPayActivity target, View source) {
    this.target = target;

    target.tvYKB = Utils.findRequiredViewAsType(source, R.id.tvYKB, "field 'tvYKB'", TextView.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.tvWX, "field 'tvWX'", TextView.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tvAli, "field 'tvAli'", TextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tvPayInfo, "field 'tvPayInfo'", TextView.class);
    target.tvPayInOnlinePaymentYuan = Utils.findRequiredViewAsType(source, R.id.tvPayInOnlinePaymentYuan, "field 'tvPayInOnlinePaymentYuan'", TextView.class);
    target.flYes = Utils.findRequiredViewAsType(source, R.id.flYes, "field 'flYes'", FrameLayout.class);
    // v is looked up as a plain View, so no type check applies to it.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RenMinPayActivity target = this.target;
    // A second unbind finds target null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYKB = null;
    target.tvWX = null;
    target.tvAli = null;
    target.tvPayInfo = null;
    target.tvPayInOnlinePaymentYuan = null;
    target.flYes = null;
    target.v = null;
  }
}
