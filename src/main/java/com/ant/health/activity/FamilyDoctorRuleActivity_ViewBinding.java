/*
 * Fills the four view fields of FamilyDoctorRuleActivity by id when it is constructed and sets
 * them back to null in unbind, after which the activity must not touch them.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class FamilyDoctorRuleActivity_ViewBinding implements Unbinder {
  private FamilyDoctorRuleActivity target;

  @UiThread
  public FamilyDoctorRuleActivity_ViewBinding(FamilyDoctorRuleActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set; onCreate
    // calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorRuleActivity_ViewBinding(FamilyDoctorRuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view is not
    // the expected class.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.flNo = Utils.findRequiredViewAsType(source, R.id.flNo, "field 'flNo'", FrameLayout.class);
    target.flYes = Utils.findRequiredViewAsType(source, R.id.flYes, "field 'flYes'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorRuleActivity target = this.target;
    // Unbinding works only once: the null target left behind makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.wv = null;
    target.flNo = null;
    target.flYes = null;
  }
}
