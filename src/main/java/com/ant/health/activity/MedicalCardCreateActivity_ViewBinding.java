/*
 * Binds the views of MedicalCardCreateActivity's layout into its fields and later clears them. The
 * one-argument constructor searches the window's decor view and delegates to the two-argument one,
 * which looks up each id under source and casts it to the field's type. ButterKnife throws if a
 * required view is missing or has another type. unbind drops the activity reference before nulling
 * every bound field, so a later call can detect that the bindings are already gone.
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
import com.zenvitor.library.widget.CustomToolBar;

public class MedicalCardCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is recognised.
   */
  private MedicalCardCreateActivity target;

  @UiThread
  public MedicalCardCreateActivity_ViewBinding(MedicalCardCreateActivity target) {
    // The whole window is the search root, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalCardCreateActivity_ViewBinding(MedicalCardCreateActivity target, View source) {
    this.target = target;

    // The quoted description names the field in ButterKnife's error message when the id is absent
    // or the view has the wrong type.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tvRelation, "field 'tvRelation'", TextView.class);
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.llRelation, "field 'llRelation'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdCardCode = Utils.findRequiredViewAsType(source, R.id.etIdCardCode, "field 'etIdCardCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
    target.llBirthDate = Utils.findRequiredViewAsType(source, R.id.llBirthDate, "field 'llBirthDate'", LinearLayout.class);
    target.tvGenderName = Utils.findRequiredViewAsType(source, R.id.tvGenderName, "field 'tvGenderName'", TextView.class);
    target.llGenderName = Utils.findRequiredViewAsType(source, R.id.llGenderName, "field 'llGenderName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalCardCreateActivity target = this.target;
    // A second unbind call fails here, because the first one already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.tvRelation = null;
    target.llRelation = null;
    target.etName = null;
    target.etIdCardCode = null;
    target.etPhone = null;
    target.tvBirthDate = null;
    target.llBirthDate = null;
    target.tvGenderName = null;
    target.llGenderName = null;
  }
}
