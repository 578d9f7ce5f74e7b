/*
 * ButterKnife binding that fills five view fields of XRayFilmIndexCardFragment from the inflated
 * layout and clears them in unbind(). The constructor looks up every view at once, so the fragment
 * can use its fields only after binding. unbind() works once; a second call throws.
 */
package com.ant.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of XRayFilmIndexCardFragment from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class XRayFilmIndexCardFragment_ViewBinding implements Unbinder {
  private XRayFilmIndexCardFragment target;

  @UiThread
  public XRayFilmIndexCardFragment_ViewBinding(XRayFilmIndexCardFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's view fields are nulled.
    XRayFilmIndexCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail the null check above instead of running
    // again.
    this.target = null;

    // Dropping these references lets the discarded view tree be garbage-collected while the
    // fragment object lives on.
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.lv = null;
    target.srl = null;
  }
}
