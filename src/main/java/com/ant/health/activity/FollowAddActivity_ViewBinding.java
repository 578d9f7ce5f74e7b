/*
 * Wires ten views of FollowAddActivity's layout into its fields and clears them again. The
 * constructor stores the activity, then looks up each view in turn. unbind() runs once: it nulls
 * the stored activity first so that any second call throws, then nulls all ten fields in the order
 * they were bound.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of FollowAddActivity from its layout; unbind() clears them again. Each
 * lookup throws if the id is missing or the view has another type.
 */
public class FollowAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind().
   */
  private FollowAddActivity target;

  @UiThread
  public FollowAddActivity_ViewBinding(FollowAddActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A failed lookup leaves the fields before it assigned, while the later ones stay as they were.
   */
  @UiThread
  public FollowAddActivity_ViewBinding(FollowAddActivity target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.ivClean, "field 'ivClean'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // vShadow uses findRequiredView with no class argument, so any View type at R.id.vShadow is
    // accepted and only its absence throws.
    target.vShadow = Utils.findRequiredView(source, R.id.vShadow, "field 'vShadow'");
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once they are unbound.
    target.ctb = null;
    target.et = null;
    target.ivClean = null;
    target.ll = null;
    target.vShadow = null;
    target.srl = null;
    target.emptyView = null;
    target.llResult = null;
    target.tvResult = null;
    target.tvFollow = null;
  }
}
