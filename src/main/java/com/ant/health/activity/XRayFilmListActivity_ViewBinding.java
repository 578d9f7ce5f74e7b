/*
 * Fills XRayFilmListActivity's annotated view fields by looking up each resource id, and clears
 * them again in unbind. Each lookup requires the view to exist; the typed lookups also check its
 * class, and the quoted field name is used in the error message. unbind nulls target first, so a
 * second call throws instead of running again.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class XRayFilmListActivity_ViewBinding implements Unbinder {
  private XRayFilmListActivity target;

  @UiThread
  public XRayFilmListActivity_ViewBinding(XRayFilmListActivity target) {
    // Searches the window's decor view, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmListActivity_ViewBinding(XRayFilmListActivity target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tvMenZhen = Utils.findRequiredViewAsType(source, R.id.tvMenZhen, "field 'tvMenZhen'", TextView.class);
    // vMenZhen, vZhuYuan and both shadow fields are declared as plain View, so they need no class
    // check.
    target.vMenZhen = Utils.findRequiredView(source, R.id.vMenZhen, "field 'vMenZhen'");
    target.tvZhuYuan = Utils.findRequiredViewAsType(source, R.id.tvZhuYuan, "field 'tvZhuYuan'", TextView.class);
    target.vZhuYuan = Utils.findRequiredView(source, R.id.vZhuYuan, "field 'vZhuYuan'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.vMedicalCardShadow = Utils.findRequiredView(source, R.id.vMedicalCardShadow, "field 'vMedicalCardShadow'");
    target.vMenuShadow = Utils.findRequiredView(source, R.id.vMenuShadow, "field 'vMenuShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmListActivity target = this.target;
    // A cleared target means unbind already ran, and the exception reports the repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected after unbind.
    target.ctb = null;
    target.tv = null;
    target.fl = null;
    target.tvMenZhen = null;
    target.vMenZhen = null;
    target.tvZhuYuan = null;
    target.vZhuYuan = null;
    target.vp = null;
    target.tvNo = null;
    target.tvYes = null;
    target.llBottom = null;
    target.vMedicalCardShadow = null;
    target.vMenuShadow = null;
  }
}
