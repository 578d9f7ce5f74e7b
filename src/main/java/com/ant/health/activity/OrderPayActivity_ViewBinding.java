package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds the annotated views of OrderPayActivity from its layout; unbind() clears them again. Each
 * lookup throws if the id is missing or the view has another type.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    target.tvTollCost = Utils.findRequiredViewAsType(source, R.id.tvTollCost, "field 'tvTollCost'", TextView.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.tvWX, "field 'tvWX'", TextView.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tvAli, "field 'tvAli'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvYKB = Utils.findRequiredViewAsType(source, R.id.tvYKB, "field 'tvYKB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTollCost = null;
    target.tvWX = null;
    target.tvAli = null;
    target.tvPay = null;
    target.tvYKB = null;
  }
}
