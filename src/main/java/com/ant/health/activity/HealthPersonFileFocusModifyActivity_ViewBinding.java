package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of HealthPersonFileFocusModifyActivity from its layout; unbind() clears
 * them again. Each lookup throws if the id is missing or the view has another type.
 */
public class HealthPersonFileFocusModifyActivity_ViewBinding implements Unbinder {
  private HealthPersonFileFocusModifyActivity target;

  @UiThread
  public HealthPersonFileFocusModifyActivity_ViewBinding(HealthPersonFileFocusModifyActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthPersonFileFocusModifyActivity_ViewBinding(HealthPersonFileFocusModifyActivity target,
      View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPersonFileFocusModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.emptyView = null;
    target.elv = null;
    target.srl = null;
  }
}
