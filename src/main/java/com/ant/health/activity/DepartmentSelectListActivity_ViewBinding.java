/*
 * Binds the department screen's toolbar, its two department lists and its empty view from the
 * layout, and unbind nulls them again; the single-argument constructor searches the whole window's
 * decor view.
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

public class DepartmentSelectListActivity_ViewBinding implements Unbinder {
  private DepartmentSelectListActivity target;

  @UiThread
  public DepartmentSelectListActivity_ViewBinding(DepartmentSelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentSelectListActivity_ViewBinding(DepartmentSelectListActivity target, View source
  ) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw an error that names the
    // field.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lvLeft, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lvRight, "field 'lvRight'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentSelectListActivity target = this.target;
    // unbind can run only once; a second call fails because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.emptyView = null;
  }
}
