/*
 * Wires a FuYiBookIndexActivityPatientIdAdapter.ViewHolder to its row view: the constructor finds
 * the tvPatientId TextView in the source view and stores it in the holder, and unbind clears that
 * field and drops the stored target.
 */
package com.ant.health.adapter.stufy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class FuYiBookIndexActivityPatientIdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FuYiBookIndexActivityPatientIdAdapter.ViewHolder target;

  @UiThread
  public FuYiBookIndexActivityPatientIdAdapter$ViewHolder_ViewBinding(FuYiBookIndexActivityPatientIdAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPatientId = Utils.findRequiredViewAsType(source, R.id.tvPatientId, "field 'tvPatientId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuYiBookIndexActivityPatientIdAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientId = null;
  }
}
