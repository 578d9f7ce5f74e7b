/*
 * Binds XRayFilmDetailActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one takes any root
 * view, looks each ID up and stores the result in the matching field of the activity. unbind nulls
 * the same fields.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollViewPager;

public class XRayFilmDetailActivity_ViewBinding implements Unbinder {
  private XRayFilmDetailActivity target;

  @UiThread
  public XRayFilmDetailActivity_ViewBinding(XRayFilmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmDetailActivity_ViewBinding(XRayFilmDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws if the ID is absent or the view has the wrong type, and the quoted
    // field name appears in that error.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tvJianChaYingXiang = Utils.findRequiredViewAsType(source, R.id.tvJianChaYingXiang, "field 'tvJianChaYingXiang'", TextView.class);
    target.vJianChaYingXiang = Utils.findRequiredView(source, R.id.vJianChaYingXiang, "field 'vJianChaYingXiang'");
    target.tvZhenDuanBaoGao = Utils.findRequiredViewAsType(source, R.id.tvZhenDuanBaoGao, "field 'tvZhenDuanBaoGao'", TextView.class);
    target.vZhenDuanBaoGao = Utils.findRequiredView(source, R.id.vZhenDuanBaoGao, "field 'vZhenDuanBaoGao'");
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", NoScrollViewPager.class);
    target.vMenuShadow = Utils.findRequiredView(source, R.id.vMenuShadow, "field 'vMenuShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmDetailActivity target = this.target;
    // unbind may run only once per binding: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.tvJianChaYingXiang = null;
    target.vJianChaYingXiang = null;
    target.tvZhenDuanBaoGao = null;
    target.vZhenDuanBaoGao = null;
    target.nsvp = null;
    target.vMenuShadow = null;
  }
}
