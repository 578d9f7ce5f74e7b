/*
 * Binds XRayFilmDoctorActivity's three tab labels, their underline views and the pager to views in
 * the layout, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches the given root.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.NoScrollViewPager;

public class XRayFilmDoctorActivity_ViewBinding implements Unbinder {
  private XRayFilmDoctorActivity target;

  @UiThread
  public XRayFilmDoctorActivity_ViewBinding(XRayFilmDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmDoctorActivity_ViewBinding(XRayFilmDoctorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or has the wrong type, naming the field in the
    // error.
    target.tvPuTongFangShe = Utils.findRequiredViewAsType(source, R.id.tvPuTongFangShe, "field 'tvPuTongFangShe'", TextView.class);
    target.vPuTongFangShe = Utils.findRequiredView(source, R.id.vPuTongFangShe, "field 'vPuTongFangShe'");
    target.tvCT = Utils.findRequiredViewAsType(source, R.id.tvCT, "field 'tvCT'", TextView.class);
    target.vCT = Utils.findRequiredView(source, R.id.vCT, "field 'vCT'");
    target.tvHeCiGongZhen = Utils.findRequiredViewAsType(source, R.id.tvHeCiGongZhen, "field 'tvHeCiGongZhen'", TextView.class);
    target.vHeCiGongZhen = Utils.findRequiredView(source, R.id.vHeCiGongZhen, "field 'vHeCiGongZhen'");
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmDoctorActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPuTongFangShe = null;
    target.vPuTongFangShe = null;
    target.tvCT = null;
    target.vCT = null;
    target.tvHeCiGongZhen = null;
    target.vHeCiGongZhen = null;
    target.nsvp = null;
  }
}
