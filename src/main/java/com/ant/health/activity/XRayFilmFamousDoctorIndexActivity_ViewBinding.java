/*
 * Wires seven views of the activity's layout into its fields and later detaches them. The
 * constructor pair picks the search root, then each lookup assigns one field on the target; unbind
 * reads the stored target, nulls it, and nulls the same seven fields. The stored target is the
 * only state, and it must be non-null for unbind to run, so unbind succeeds once per construction.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the annotated views of XRayFilmFamousDoctorIndexActivity from its layout; unbind() clears
 * them again. Each lookup throws if the id is missing or the view has another type.
 */
public class XRayFilmFamousDoctorIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null left afterwards is what makes a second
   * unbind throw.
   */
  private XRayFilmFamousDoctorIndexActivity target;

  @UiThread
  public XRayFilmFamousDoctorIndexActivity_ViewBinding(XRayFilmFamousDoctorIndexActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom after target is stored, so if one throws, the fields above it stay
   * set on the activity.
   */
  @UiThread
  public XRayFilmFamousDoctorIndexActivity_ViewBinding(XRayFilmFamousDoctorIndexActivity target,
      View source) {
    this.target = target;

    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tvExperience, "field 'tvExperience'", TextView.class);
    target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tvGoodAt, "field 'tvGoodAt'", TextView.class);
    target.tvHonor = Utils.findRequiredViewAsType(source, R.id.tvHonor, "field 'tvHonor'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmFamousDoctorIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvExperience = null;
    target.tvGoodAt = null;
    target.tvHonor = null;
    // Every field set in the constructor is cleared here; a new binding needs a matching line in
    // both places.
    target.tv = null;
  }
}
