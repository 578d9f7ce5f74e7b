/*
 * Connects HealthMainActivity's toolbar and grid fields to the views in its layout, and clears
 * them again on unbind.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollGridView;

public class HealthMainActivity_ViewBinding implements Unbinder {
  private HealthMainActivity target;

  @UiThread
  public HealthMainActivity_ViewBinding(HealthMainActivity target) {
    // Without an explicit source, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthMainActivity_ViewBinding(HealthMainActivity target, View source) {
    this.target = target;

    // Each lookup is by id and type, so a required view that is missing or of another type makes
    // binding fail instead of leaving a null field.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.nsgv = Utils.findRequiredViewAsType(source, R.id.nsgv, "field 'nsgv'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthMainActivity target = this.target;
    // Because target is cleared first, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.nsgv = null;
  }
}
