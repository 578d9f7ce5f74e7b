package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of HealthPersonFileFocusDetailActivity from its layout; unbind() clears
 * them again. Each lookup throws if the id is missing or the view has another type.
 */
public class HealthPersonFileFocusDetailActivity_ViewBinding implements Unbinder {
  private HealthPersonFileFocusDetailActivity target;

  @UiThread
  public HealthPersonFileFocusDetailActivity_ViewBinding(HealthPersonFileFocusDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthPersonFileFocusDetailActivity_ViewBinding(HealthPersonFileFocusDetailActivity target,
      View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPersonFileFocusDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.tv = null;
  }
}
