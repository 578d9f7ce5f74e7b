/*
 * Binds the examination activity's six view fields to views found in its layout and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root, so it
 * needs setContentView to have run first. The two-argument form looks each id up under the given
 * view. unbind may be called once: it drops the target and nulls every field, and a second call
 * throws.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckReportDetailJianChaActivity_ViewBinding implements Unbinder {
  private CheckReportDetailJianChaActivity target;

  @UiThread
  public CheckReportDetailJianChaActivity_ViewBinding(CheckReportDetailJianChaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckReportDetailJianChaActivity_ViewBinding(CheckReportDetailJianChaActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent under
    // source or the view has another type, so the layout and the field types must agree.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.tvImageSeen = Utils.findRequiredViewAsType(source, R.id.tvImageSeen, "field 'tvImageSeen'", TextView.class);
    target.tvImageResult = Utils.findRequiredViewAsType(source, R.id.tvImageResult, "field 'tvImageResult'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportDetailJianChaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.tvReportName = null;
    target.tvCheckTime = null;
    target.tvImageSeen = null;
    target.tvImageResult = null;
    target.srl = null;
  }
}
