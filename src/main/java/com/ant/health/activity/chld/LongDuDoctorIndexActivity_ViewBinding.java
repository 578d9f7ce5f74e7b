package com.ant.health.activity.chld;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds the annotated views of LongDuDoctorIndexActivity from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class LongDuDoctorIndexActivity_ViewBinding implements Unbinder {
  private LongDuDoctorIndexActivity target;

  @UiThread
  public LongDuDoctorIndexActivity_ViewBinding(LongDuDoctorIndexActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongDuDoctorIndexActivity_ViewBinding(LongDuDoctorIndexActivity target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvDepartmentCareer = Utils.findRequiredViewAsType(source, R.id.tvDepartmentCareer, "field 'tvDepartmentCareer'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongDuDoctorIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvDoctorName = null;
    target.tvDepartmentCareer = null;
    target.tvHospitalName = null;
    target.tvFollow = null;
    target.tv = null;
  }
}
