/*
 * Connects a RenMinMedicalCardSelectActivityAdapter.ViewHolder to its row view by looking up
 * tvPatientId in the constructor, and clears that field again in unbind.
 */
package com.ant.health.adapter.chrm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class RenMinMedicalCardSelectActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RenMinMedicalCardSelectActivityAdapter.ViewHolder target;

  @UiThread
  public RenMinMedicalCardSelectActivityAdapter$ViewHolder_ViewBinding(
      RenMinMedicalCardSelectActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when tvPatientId is missing from source or is not a TextView.
    target.tvPatientId = Utils.findRequiredViewAsType(source, R.id.tvPatientId, "field 'tvPatientId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenMinMedicalCardSelectActivityAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientId = null;
  }
}
