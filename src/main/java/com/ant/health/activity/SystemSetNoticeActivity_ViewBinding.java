/*
 * Binds the two ImageView fields of SystemSetNoticeActivity by view id and clears them again;
 * findRequiredViewAsType fails if either view is missing or has another type.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class SystemSetNoticeActivity_ViewBinding implements Unbinder {
  private SystemSetNoticeActivity target;

  @UiThread
  public SystemSetNoticeActivity_ViewBinding(SystemSetNoticeActivity target) {
    // Without an explicit source view, the views are looked up in the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetNoticeActivity_ViewBinding(SystemSetNoticeActivity target, View source) {
    this.target = target;

    target.ivSound = Utils.findRequiredViewAsType(source, R.id.ivSound, "field 'ivSound'", ImageView.class);
    target.ivVibration = Utils.findRequiredViewAsType(source, R.id.ivVibration, "field 'ivVibration'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSetNoticeActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSound = null;
    target.ivVibration = null;
  }
}
