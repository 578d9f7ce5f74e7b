/*
 * Connects nine views of the activity's layout to its fields: one CustomToolBar, one
 * SimpleDraweeView, five TextViews, one ImageView and one LinearLayout. Construction stores the
 * target and then resolves each id under the search root in order; unbind takes the target back
 * out, sets the stored reference to null and clears all nine fields. The stored target is the only
 * shared state, so the binding can be cleared exactly once.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of XRayFilmInterrogationDoctorActivity from its layout; unbind() clears
 * them again. Each lookup throws if the id is missing or the view has another type.
 */
public class XRayFilmInterrogationDoctorActivity_ViewBinding implements Unbinder {
  private XRayFilmInterrogationDoctorActivity target;

  @UiThread
  public XRayFilmInterrogationDoctorActivity_ViewBinding(XRayFilmInterrogationDoctorActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmInterrogationDoctorActivity_ViewBinding(XRayFilmInterrogationDoctorActivity target,
      View source) {
    this.target = target;

    // Each call finds the view by id, names the field in the message it throws on failure, and
    // casts to the class given, so a subclass of that class also passes.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tvDeal, "field 'tvDeal'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local lets this.target be cleared first while the fields are still reachable
    // through the copy.
    XRayFilmInterrogationDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.sdv = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tv = null;
    target.tvDeal = null;
    target.iv = null;
    target.ll = null;
  }
}
