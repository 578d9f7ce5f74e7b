/*
 * Fills DiseaseIndexListActivity's toolbar, two list views and empty view with views looked up by
 * id under a root view, and unbind sets those fields back to null.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class DiseaseIndexListActivity_ViewBinding implements Unbinder {
  private DiseaseIndexListActivity target;

  @UiThread
  public DiseaseIndexListActivity_ViewBinding(DiseaseIndexListActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseIndexListActivity_ViewBinding(DiseaseIndexListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the message.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lvLeft, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lvRight, "field 'lvRight'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseIndexListActivity target = this.target;
    // A second unbind is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.emptyView = null;
  }
}
