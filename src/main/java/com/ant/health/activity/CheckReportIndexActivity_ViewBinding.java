/*
 * Connects the report-index activity's view fields to the views in its layout, and later clears
 * them. Construction looks up each id in the source view and assigns the matching field. unbind
 * nulls the same fields and the stored target, so it can run only once per binding.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class CheckReportIndexActivity_ViewBinding implements Unbinder {
  private CheckReportIndexActivity target;

  @UiThread
  public CheckReportIndexActivity_ViewBinding(CheckReportIndexActivity target) {
    // Without an explicit source, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckReportIndexActivity_ViewBinding(CheckReportIndexActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not present in the source or the view is not of the
    // requested class; the quoted field name is used in that error message.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tvJianYan = Utils.findRequiredViewAsType(source, R.id.tvJianYan, "field 'tvJianYan'", TextView.class);
    target.vJianYan = Utils.findRequiredView(source, R.id.vJianYan, "field 'vJianYan'");
    target.tvJianCha = Utils.findRequiredViewAsType(source, R.id.tvJianCha, "field 'tvJianCha'", TextView.class);
    target.vJianCha = Utils.findRequiredView(source, R.id.vJianCha, "field 'vJianCha'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.vMedicalCardShadow = Utils.findRequiredView(source, R.id.vMedicalCardShadow, "field 'vMedicalCardShadow'");
    target.vMenuShadow = Utils.findRequiredView(source, R.id.vMenuShadow, "field 'vMenuShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportIndexActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released even if the activity object lives on.
    target.ctb = null;
    target.tv = null;
    target.fl = null;
    target.tvJianYan = null;
    target.vJianYan = null;
    target.tvJianCha = null;
    target.vJianCha = null;
    target.vp = null;
    target.tvNo = null;
    target.tvYes = null;
    target.llBottom = null;
    target.vMedicalCardShadow = null;
    target.vMenuShadow = null;
  }
}
