/*
 * Looks up each view of the login layout by id and assigns it to the matching field of
 * AppLoginActivity, then clears those fields again on unbind.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class AppLoginActivity_ViewBinding implements Unbinder {
  private AppLoginActivity target;

  @UiThread
  public AppLoginActivity_ViewBinding(AppLoginActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLoginActivity_ViewBinding(AppLoginActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type fails at bind time with a
    // message naming the field, rather than leaving a null field.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.ivClean, "field 'ivClean'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    // vShadow is declared as a plain View, so it is found without a type cast.
    target.vShadow = Utils.findRequiredView(source, R.id.vShadow, "field 'vShadow'");
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tvClean, "field 'tvClean'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind hit the null check and throw
    // instead of running twice.
    AppLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.ivClean = null;
    target.etAccount = null;
    target.etPassword = null;
    target.ivEye = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvReset = null;
    target.vShadow = null;
    target.lv = null;
    target.tvClean = null;
    target.tvClose = null;
    target.ll = null;
  }
}
