/*
 * Gives the fragment its two lists, container and empty view from source when constructed.
 * unbind() returns all four fields to null, so the fragment keeps no reference to these views.
 */
package com.ant.health.fragment.stzx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds the annotated views of ZhongXinDepartmentListFragment from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class ZhongXinDepartmentListFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null while bound, null once unbind() has run.
   */
  private ZhongXinDepartmentListFragment target;

  @UiThread
  public ZhongXinDepartmentListFragment_ViewBinding(ZhongXinDepartmentListFragment target,
      View source) {
    // Assigned before any lookup, so a lookup exception still leaves a half-filled target behind.
    this.target = target;

    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lvLeft, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lvRight, "field 'lvRight'", ListView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhongXinDepartmentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes a repeated unbind() throw instead of repeating the clears.
    this.target = null;

    target.lvLeft = null;
    target.lvRight = null;
    target.ll = null;
    target.emptyView = null;
  }
}
