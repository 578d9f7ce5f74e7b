package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds the annotated views of FamilyDoctorSignActivity from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class FamilyDoctorSignActivity_ViewBinding implements Unbinder {
  private FamilyDoctorSignActivity target;

  @UiThread
  public FamilyDoctorSignActivity_ViewBinding(FamilyDoctorSignActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDoctorSignActivity_ViewBinding(FamilyDoctorSignActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDoctorSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvYes = null;
  }
}
