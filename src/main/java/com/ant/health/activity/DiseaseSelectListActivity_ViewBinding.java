/*
 * Fills DiseaseSelectListActivity's toolbar, list view, empty view and refresh layout with views
 * looked up by id under a root view, and unbind sets those fields back to null.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class DiseaseSelectListActivity_ViewBinding implements Unbinder {
  private DiseaseSelectListActivity target;

  @UiThread
  public DiseaseSelectListActivity_ViewBinding(DiseaseSelectListActivity target) {
    // Searches from the window's decor view, so each id is resolved across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseSelectListActivity_ViewBinding(DiseaseSelectListActivity target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    // Like the other lookups, this throws if R.id.srl is missing or is not a SwipeRefreshLayout.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseSelectListActivity target = this.target;
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.lv = null;
    target.emptyView = null;
    target.srl = null;
  }
}
