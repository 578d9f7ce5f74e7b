/*
 * Connects FollowIndexActivity's toolbar, swipe list and refresh layout fields to views found by
 * id, and clears them again on unbind.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowIndexActivity_ViewBinding implements Unbinder {
  private FollowIndexActivity target;

  @UiThread
  public FollowIndexActivity_ViewBinding(FollowIndexActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowIndexActivity_ViewBinding(FollowIndexActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so a
    // layout mismatch shows up at bind time.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.smlv = Utils.findRequiredViewAsType(source, R.id.smlv, "field 'smlv'", SwipeMenuListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowIndexActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.smlv = null;
    target.srl = null;
  }
}
