/*
 * Resolves the four views of one row of the backup index adapter by id and writes them into its
 * holder, and unbind sets them back to null. findRequiredViewAsType throws if an id is absent from
 * the layout or the view has the wrong type.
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

public class CheckReportIndexActivityAdapterBackUp$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind clears it, so a repeated call can be detected.
   */
  private CheckReportIndexActivityAdapterBackUp.ViewHolder target;

  @UiThread
  public CheckReportIndexActivityAdapterBackUp$ViewHolder_ViewBinding(CheckReportIndexActivityAdapterBackUp.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGroupCategoryName = Utils.findRequiredViewAsType(source, R.id.tvGroupCategoryName, "field 'tvGroupCategoryName'", TextView.class);
    target.tvTreatmentTitle = Utils.findRequiredViewAsType(source, R.id.tvTreatmentTitle, "field 'tvTreatmentTitle'", TextView.class);
    target.tvCheckResultTime = Utils.findRequiredViewAsType(source, R.id.tvCheckResultTime, "field 'tvCheckResultTime'", TextView.class);
    target.itemCheckReport = Utils.findRequiredViewAsType(source, R.id.itemCheckReport, "field 'itemCheckReport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportIndexActivityAdapterBackUp.ViewHolder target = this.target;
    // Calling unbind twice throws rather than clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupCategoryName = null;
    target.tvTreatmentTitle = null;
    target.tvCheckResultTime = null;
    target.itemCheckReport = null;
  }
}
