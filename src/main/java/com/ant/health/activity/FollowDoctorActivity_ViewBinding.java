/*
 * Binds the four view fields of FollowDoctorActivity by resource id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails if a view is missing or of another type.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowDoctorActivity_ViewBinding implements Unbinder {
  private FollowDoctorActivity target;

  @UiThread
  public FollowDoctorActivity_ViewBinding(FollowDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowDoctorActivity_ViewBinding(FollowDoctorActivity target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.smlv = Utils.findRequiredViewAsType(source, R.id.smlv, "field 'smlv'", SwipeMenuListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDoctorActivity target = this.target;
    // unbind can run only once: target is nulled after the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.smlv = null;
    target.emptyView = null;
    target.srl = null;
  }
}
