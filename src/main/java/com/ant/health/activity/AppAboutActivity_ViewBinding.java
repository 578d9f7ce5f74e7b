package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of AppAboutActivity from its layout; unbind() clears them again. Each
 * lookup throws if the id is missing or the view has another type.
 */
public class AppAboutActivity_ViewBinding implements Unbinder {
  private AppAboutActivity target;

  @UiThread
  public AppAboutActivity_ViewBinding(AppAboutActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppAboutActivity_ViewBinding(AppAboutActivity target, View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.iv = null;
    target.tvVersion = null;
  }
}
