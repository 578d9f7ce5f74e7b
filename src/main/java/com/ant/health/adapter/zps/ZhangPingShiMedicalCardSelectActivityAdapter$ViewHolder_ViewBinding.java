/*
 * Binds a ZhangPingShiMedicalCardSelectActivityAdapter.ViewHolder to its row: the constructor
 * finds the tvPatientId TextView in the row and stores it in the holder, and unbind clears that
 * field and the binding's own reference.
 */
package com.ant.health.adapter.zps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhangPingShiMedicalCardSelectActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhangPingShiMedicalCardSelectActivityAdapter.ViewHolder target;

  @UiThread
  public ZhangPingShiMedicalCardSelectActivityAdapter$ViewHolder_ViewBinding(ZhangPingShiMedicalCardSelectActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks this id or the view is not a TextView, so a
    // layout change fails here at bind time.
    target.tvPatientId = Utils.findRequiredViewAsType(source, R.id.tvPatientId, "field 'tvPatientId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhangPingShiMedicalCardSelectActivityAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientId = null;
  }
}
