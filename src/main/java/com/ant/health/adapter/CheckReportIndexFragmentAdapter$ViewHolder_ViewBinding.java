/*
 * Finds the six views of one report row in the fragment adapter by id and assigns them to the
 * holder, and unbind sets them back to null. The v field is taken as a plain View with
 * findRequiredView. The others are cast to their declared types with findRequiredViewAsType, which
 * throws when an id is missing or the type differs.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class CheckReportIndexFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null.
   */
  private CheckReportIndexFragmentAdapter.ViewHolder target;

  @UiThread
  public CheckReportIndexFragmentAdapter$ViewHolder_ViewBinding(CheckReportIndexFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.ivRadio = Utils.findRequiredViewAsType(source, R.id.ivRadio, "field 'ivRadio'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tvReportTime, "field 'tvReportTime'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportIndexFragmentAdapter.ViewHolder target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v = null;
    target.ivRadio = null;
    target.ivRight = null;
    target.tvReportName = null;
    target.tvReportTime = null;
    target.ll = null;
  }
}
