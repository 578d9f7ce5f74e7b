/*
 * Wires seven views of AppRegisterActivity's layout into its fields and later releases them. The
 * constructor stores the activity, then fills ctb, the three EditTexts, ivEye, tvCountDown and
 * tvRegister in that order, so the activity's code may read those fields only after it returns.
 * unbind() may run only once, and afterwards every one of the seven fields is null again.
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

/**
 * Binds the annotated views of AppRegisterActivity from its layout; unbind() clears them again.
 * Each lookup throws if the id is missing or the view has another type.
 */
public class AppRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind() and null afterwards, which is how a
   * repeated unbind() is detected.
   */
  private AppRegisterActivity target;

  @UiThread
  public AppRegisterActivity_ViewBinding(AppRegisterActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns this.target before the lookups; if one of them throws, the fields filled before it
   * stay set.
   */
  @UiThread
  public AppRegisterActivity_ViewBinding(AppRegisterActivity target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etCaptcha = null;
    target.ivEye = null;
    target.tvCountDown = null;
    target.tvRegister = null;
  }
}
