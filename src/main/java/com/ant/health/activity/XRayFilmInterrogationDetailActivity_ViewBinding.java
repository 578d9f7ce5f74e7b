/*
 * Fills the detail activity's nine TextView fields by looking up each id under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * that root, so it only finds the views after setContentView has installed the layout. Each lookup
 * is given the quoted field name, which it uses to report an id that is absent or belongs to a
 * view of another type.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class XRayFilmInterrogationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private XRayFilmInterrogationDetailActivity target;

  @UiThread
  public XRayFilmInterrogationDetailActivity_ViewBinding(
      XRayFilmInterrogationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRayFilmInterrogationDetailActivity_ViewBinding(
      XRayFilmInterrogationDetailActivity target, View source) {
    this.target = target;

    target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", 
        TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", 
        TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", 
        TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", 
        TextView.class);
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", 
        TextView.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tvPerformance, "field 'tvPerformance'", 
        TextView.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tvDiagnosis, "field 'tvDiagnosis'", 
        TextView.class);
    target.tvSubmitterName = Utils.findRequiredViewAsType(source, R.id.tvSubmitterName, "field 'tvSubmitterName'", 
        TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", 
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmInterrogationDetailActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImageId = null;
    target.tvPatientName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvCheckItem = null;
    target.tvPerformance = null;
    target.tvDiagnosis = null;
    target.tvSubmitterName = null;
    target.tvFinishTime = null;
  }
}
