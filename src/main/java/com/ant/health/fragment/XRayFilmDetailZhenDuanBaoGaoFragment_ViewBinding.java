/*
 * Binds and releases the twelve TextView fields of XRayFilmDetailZhenDuanBaoGaoFragment.
 * ButterKnife.bind in that fragment's createView finds this class by its name and calls the
 * constructor, and unbind clears the same fields.
 */
package com.ant.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class XRayFilmDetailZhenDuanBaoGaoFragment_ViewBinding implements Unbinder {
  private XRayFilmDetailZhenDuanBaoGaoFragment target;

  /**
   * Looks up each view by id under source. findRequiredViewAsType throws IllegalStateException
   * naming the field when an id is missing, so the inflated layout must contain all twelve ids.
   */
  @UiThread
  public XRayFilmDetailZhenDuanBaoGaoFragment_ViewBinding(
      XRayFilmDetailZhenDuanBaoGaoFragment target, View source) {
    this.target = target;

    target.tvExaminationReport = Utils.findRequiredViewAsType(source, R.id.tvExaminationReport, "field 'tvExaminationReport'", TextView.class);
    target.tvExaminationShow = Utils.findRequiredViewAsType(source, R.id.tvExaminationShow, "field 'tvExaminationShow'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvSubmitterName = Utils.findRequiredViewAsType(source, R.id.tvSubmitterName, "field 'tvSubmitterName'", TextView.class);
    target.tvAssessorName = Utils.findRequiredViewAsType(source, R.id.tvAssessorName, "field 'tvAssessorName'", TextView.class);
    target.tvAssessTime = Utils.findRequiredViewAsType(source, R.id.tvAssessTime, "field 'tvAssessTime'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind fail fast with
    // the exception below, instead of clearing the fields of a fragment that was already released.
    XRayFilmDetailZhenDuanBaoGaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected once the fragment's view is gone;
    // afterwards every field is null, so setViewData in the fragment must not run.
    target.tvExaminationReport = null;
    target.tvExaminationShow = null;
    target.tvHospitalName = null;
    target.tvImageId = null;
    target.tvPatientName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvCheckItem = null;
    target.tvSubmitterName = null;
    target.tvAssessorName = null;
    target.tvAssessTime = null;
    target.tvSubmitTime = null;
  }
}
