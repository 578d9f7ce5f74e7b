/*
 * Looks up CheckReportDetailActivityBackUp's ExpandableListView elv and FrameLayout emptyView and
 * stores them in its fields. unbind() may be called once and sets both fields back to null.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Each lookup throws if its id is absent or the view has another type, and a second unbind()
 * throws IllegalStateException.
 */
public class CheckReportDetailActivityBackUp_ViewBinding implements Unbinder {
  private CheckReportDetailActivityBackUp target;

  @UiThread
  public CheckReportDetailActivityBackUp_ViewBinding(CheckReportDetailActivityBackUp target) {
    // Searches the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckReportDetailActivityBackUp_ViewBinding(CheckReportDetailActivityBackUp target,
      View source) {
    this.target = target;

    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportDetailActivityBackUp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv = null;
    target.emptyView = null;
  }
}
