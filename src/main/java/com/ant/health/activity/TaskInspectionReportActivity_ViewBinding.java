package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of TaskInspectionReportActivity from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class TaskInspectionReportActivity_ViewBinding implements Unbinder {
  private TaskInspectionReportActivity target;

  @UiThread
  public TaskInspectionReportActivity_ViewBinding(TaskInspectionReportActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskInspectionReportActivity_ViewBinding(TaskInspectionReportActivity target,
      View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInspectionReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.elv = null;
  }
}
