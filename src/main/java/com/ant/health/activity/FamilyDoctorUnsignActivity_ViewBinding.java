/*
 * Binds FamilyDoctorUnsignActivity's ctb, wv and tvYes fields to their views by id, and clears
 * them on unbind. The one-argument constructor looks the views up in the activity's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class FamilyDoctorUnsignActivity_ViewBinding implements Unbinder {
  private FamilyDoctorUnsignActivity target;

  @UiThread
  public FamilyDoctorUnsignActivity_ViewBinding(FamilyDoctorUnsignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorUnsignActivity_ViewBinding(FamilyDoctorUnsignActivity target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorUnsignActivity target = this.target;
    // Unbinding works once; clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.wv = null;
    target.tvYes = null;
  }
}
