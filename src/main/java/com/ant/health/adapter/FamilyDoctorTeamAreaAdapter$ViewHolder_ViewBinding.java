/*
 * Links the tvAreaName TextView of a FamilyDoctorTeamAreaAdapter.ViewHolder to a row view and
 * clears it on unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class FamilyDoctorTeamAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyDoctorTeamAreaAdapter.ViewHolder target;

  @UiThread
  public FamilyDoctorTeamAreaAdapter$ViewHolder_ViewBinding(FamilyDoctorTeamAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a TextView.
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tvAreaName, "field 'tvAreaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorTeamAreaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaName = null;
  }
}
