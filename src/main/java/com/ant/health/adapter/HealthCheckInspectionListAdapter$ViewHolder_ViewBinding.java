/*
 * Fills and later clears the view fields of HealthCheckInspectionListAdapter.ViewHolder. The
 * constructor looks up four views in the source row by id and stores them on the holder, and
 * unbind nulls them again. unbind may run only once per binding, after the constructor.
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

public class HealthCheckInspectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is nulled by unbind, which is how a second unbind call is
   * detected.
   */
  private HealthCheckInspectionListAdapter.ViewHolder target;

  @UiThread
  public HealthCheckInspectionListAdapter$ViewHolder_ViewBinding(
      HealthCheckInspectionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another
    // class, and the quoted text names the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvLisTime = Utils.findRequiredViewAsType(source, R.id.tvLisTime, "field 'tvLisTime'", TextView.class);
    target.flFlag = Utils.findRequiredViewAsType(source, R.id.flFlag, "field 'flFlag'", FrameLayout.class);
  }

  @Override
  @CallSuper
    public void unbind() {
    HealthCheckInspectionListAdapter.ViewHolder target = this.target;
    // A repeated unbind ends here with an exception rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvReportName = null;
    target.tvLisTime = null;
    target.flFlag = null;
  }
}
