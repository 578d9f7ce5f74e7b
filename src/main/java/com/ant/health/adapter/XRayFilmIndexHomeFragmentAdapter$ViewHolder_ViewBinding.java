/*
 * Binds the five views of a news-feed row into the fields of a ViewHolder, and clears them again
 * later. The constructor looks up each view by id in the row. unbind nulls every field once; a
 * second call throws because the target reference is dropped first.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class XRayFilmIndexHomeFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XRayFilmIndexHomeFragmentAdapter.ViewHolder target;

  @UiThread
  public XRayFilmIndexHomeFragmentAdapter$ViewHolder_ViewBinding(
      XRayFilmIndexHomeFragmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in the row layout as a view of the given class.
    // The quoted field name identifies the field when it is not.
    target.sdvRendered = Utils.findRequiredViewAsType(source, R.id.sdvRendered, "field 'sdvRendered'", SimpleDraweeView.class);
    target.tvRendered = Utils.findRequiredViewAsType(source, R.id.tvRendered, "field 'tvRendered'", TextView.class);
    target.tvPostViewCount = Utils.findRequiredViewAsType(source, R.id.tvPostViewCount, "field 'tvPostViewCount'", TextView.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.llBig, "field 'llBig'", LinearLayout.class);
    target.llSmall = Utils.findRequiredViewAsType(source, R.id.llSmall, "field 'llSmall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmIndexHomeFragmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Moving the target into a local and nulling the field before clearing the views makes any
    // later unbind call reach the already-cleared check.
    this.target = null;

    target.sdvRendered = null;
    target.tvRendered = null;
    target.tvPostViewCount = null;
    target.llBig = null;
    target.llSmall = null;
  }
}
