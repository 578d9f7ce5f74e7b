/*
 * Binds the seven views of a HealthReportAdapter.ViewHolder from a row layout by id and clears
 * them on unbind. The constructor must come first. unbind can run only once, because it nulls
 * target and a second call finds it empty.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class HealthReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind before the fields are cleared, so a repeated
   * unbind throws rather than clearing twice.
   */
  private HealthReportAdapter.ViewHolder target;

  @UiThread
  public HealthReportAdapter$ViewHolder_ViewBinding(HealthReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from source or the view is of another class, and the
    // quoted field name appears in the error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvPacTime = Utils.findRequiredViewAsType(source, R.id.tvPacTime, "field 'tvPacTime'", TextView.class);
    target.flFlag = Utils.findRequiredViewAsType(source, R.id.flFlag, "field 'flFlag'", FrameLayout.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvImageSeen = Utils.findRequiredViewAsType(source, R.id.tvImageSeen, "field 'tvImageSeen'", TextView.class);
    target.tvImageResult = Utils.findRequiredViewAsType(source, R.id.tvImageResult, "field 'tvImageResult'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
    public void unbind() {
    HealthReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvPacTime = null;
    target.flFlag = null;
    target.tvReportName = null;
    target.tvImageSeen = null;
    target.tvImageResult = null;
    // After this the holder keeps no reference to the row's views.
    target.tv = null;
  }
}
