/*
 * Looks up the six views of one row of the lab result detail adapter by id and stores them in the
 * holder's fields, then sets those fields back to null when unbind is called. Each lookup uses
 * findRequiredViewAsType, which throws if the id is missing from the row layout or the view has
 * another type. The layout must therefore keep all six ids with matching view classes.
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

public class CheckReportDetailJianYanActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, so a repeated unbind can be detected.
   */
  private CheckReportDetailJianYanActivityAdapter.ViewHolder target;

  @UiThread
  public CheckReportDetailJianYanActivityAdapter$ViewHolder_ViewBinding(CheckReportDetailJianYanActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemCnName = Utils.findRequiredViewAsType(source, R.id.tvItemCnName, "field 'tvItemCnName'", TextView.class);
    target.tvResultMsg = Utils.findRequiredViewAsType(source, R.id.tvResultMsg, "field 'tvResultMsg'", TextView.class);
    target.tvItemResult = Utils.findRequiredViewAsType(source, R.id.tvItemResult, "field 'tvItemResult'", TextView.class);
    target.tvItemUnit = Utils.findRequiredViewAsType(source, R.id.tvItemUnit, "field 'tvItemUnit'", TextView.class);
    target.tvItemRange = Utils.findRequiredViewAsType(source, R.id.tvItemRange, "field 'tvItemRange'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportDetailJianYanActivityAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCnName = null;
    target.tvResultMsg = null;
    target.tvItemResult = null;
    target.tvItemUnit = null;
    target.tvItemRange = null;
    target.ll = null;
  }
}
