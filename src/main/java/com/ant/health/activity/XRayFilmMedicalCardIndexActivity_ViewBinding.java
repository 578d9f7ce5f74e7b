/*
 * Connects XRayFilmMedicalCardIndexActivity's six view fields to the views with matching ids and
 * clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which fails
 * if a view is missing or has the wrong type.
 */
package com.ant.health.activity;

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
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XRayFilmMedicalCardIndexActivity_ViewBinding implements Unbinder {
  private XRayFilmMedicalCardIndexActivity target;

  @UiThread
  public XRayFilmMedicalCardIndexActivity_ViewBinding(XRayFilmMedicalCardIndexActivity target) {
    // With no source view given, lookups search the activity's whole window via its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmMedicalCardIndexActivity_ViewBinding(XRayFilmMedicalCardIndexActivity target,
      View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmMedicalCardIndexActivity target = this.target;
    // A second unbind throws because target was set to null by the first. After unbinding, every
    // bound field of the activity is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.lv = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.srl = null;
  }
}
