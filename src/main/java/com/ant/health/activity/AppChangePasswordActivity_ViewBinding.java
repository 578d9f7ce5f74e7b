/*
 * Binds the password screen's eight view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any root it is given. Each lookup uses findRequiredViewAsType, so a missing id or a
 * view of the wrong type fails at bind time with the quoted field name in the error, not later
 * when the field is used.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class AppChangePasswordActivity_ViewBinding implements Unbinder {
  private AppChangePasswordActivity target;

  @UiThread
  public AppChangePasswordActivity_ViewBinding(AppChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppChangePasswordActivity_ViewBinding(AppChangePasswordActivity target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.etOld = Utils.findRequiredViewAsType(source, R.id.etOld, "field 'etOld'", EditText.class);
    target.ivEyeOld = Utils.findRequiredViewAsType(source, R.id.ivEyeOld, "field 'ivEyeOld'", ImageView.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.etNew, "field 'etNew'", EditText.class);
    target.ivEyeNew = Utils.findRequiredViewAsType(source, R.id.ivEyeNew, "field 'ivEyeNew'", ImageView.class);
    target.et2nd = Utils.findRequiredViewAsType(source, R.id.et2nd, "field 'et2nd'", EditText.class);
    target.ivEye2nd = Utils.findRequiredViewAsType(source, R.id.ivEye2nd, "field 'ivEye2nd'", ImageView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppChangePasswordActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call; the fields are
    // cleared so the activity no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.etOld = null;
    target.ivEyeOld = null;
    target.etNew = null;
    target.ivEyeNew = null;
    target.et2nd = null;
    target.ivEye2nd = null;
    target.tvChange = null;
  }
}
