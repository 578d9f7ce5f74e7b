/*
 * Wires a FuYiBookIndexActivityHourAdapter.ViewHolder to its row view: the constructor finds the
 * tvHour TextView in the source view and stores it in the holder, and unbind clears that field and
 * drops the stored target.
 */
package com.ant.health.adapter.stufy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class FuYiBookIndexActivityHourAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FuYiBookIndexActivityHourAdapter.ViewHolder target;

  @UiThread
  public FuYiBookIndexActivityHourAdapter$ViewHolder_ViewBinding(FuYiBookIndexActivityHourAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuYiBookIndexActivityHourAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour = null;
  }
}
