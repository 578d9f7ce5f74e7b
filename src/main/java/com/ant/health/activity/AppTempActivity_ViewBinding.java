/*
 * Wires eleven views of AppTempActivity's layout into its fields: two LinearLayouts, four
 * EditTexts and five TextViews. The constructor stores the activity and then fills them from tvTip
 * down to tvBind. unbind() clears the same eleven fields in the same order. The activity may use
 * these fields only between construction and unbind(), and unbind() may run only once.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds the annotated views of AppTempActivity from its layout; unbind() clears them again. Each
 * lookup throws if the id is missing or the view has another type.
 */
public class AppTempActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); setting it to null marks the binding as spent.
   */
  private AppTempActivity target;

  @UiThread
  public AppTempActivity_ViewBinding(AppTempActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run from top to bottom, and the first missing or mistyped view throws, leaving every
   * later field unassigned.
   */
  @UiThread
  public AppTempActivity_ViewBinding(AppTempActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.llRelation, "field 'llRelation'", LinearLayout.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tvRelation, "field 'tvRelation'", TextView.class);
    target.etMedicalCardId = Utils.findRequiredViewAsType(source, R.id.etMedicalCardId, "field 'etMedicalCardId'", EditText.class);
    target.etIdCardCode = Utils.findRequiredViewAsType(source, R.id.etIdCardCode, "field 'etIdCardCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.llHospitalId = Utils.findRequiredViewAsType(source, R.id.llHospitalId, "field 'llHospitalId'", LinearLayout.class);
    target.tvHospitalId = Utils.findRequiredViewAsType(source, R.id.tvHospitalId, "field 'tvHospitalId'", TextView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tvBind, "field 'tvBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppTempActivity target = this.target;
    // Detects a repeated call, because after the first call this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so that the activity no longer references its views after
    // unbind().
    target.tvTip = null;
    target.tvAdd = null;
    target.llRelation = null;
    target.tvRelation = null;
    target.etMedicalCardId = null;
    target.etIdCardCode = null;
    target.etName = null;
    target.etPhone = null;
    target.llHospitalId = null;
    target.tvHospitalId = null;
    target.tvBind = null;
  }
}
