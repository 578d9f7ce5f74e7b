/*
 * Binds the three views of one report list row by id into its holder, and unbind clears them
 * again. findRequiredViewAsType throws if a view is missing from the layout or has another type.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class CheckReportListActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind.
   */
  private CheckReportListActivityAdapter.ViewHolder target;

  @UiThread
  public CheckReportListActivityAdapter$ViewHolder_ViewBinding(CheckReportListActivityAdapter.ViewHolder target, View source
      ) {
    this.target = target;

    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvLisTime = Utils.findRequiredViewAsType(source, R.id.tvLisTime, "field 'tvLisTime'", TextView.class);
    target.itemCheckReport = Utils.findRequiredViewAsType(source, R.id.itemCheckReport, "field 'itemCheckReport'", LinearLayout.class
        );
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportListActivityAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because the holder is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportName = null;
    target.tvLisTime = null;
    target.itemCheckReport = null;
  }
}
