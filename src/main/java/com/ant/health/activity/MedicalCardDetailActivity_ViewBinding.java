/*
 * Binds seven text views of the card detail screen by id into the activity's fields and resets
 * them to null on unbind. All seven are looked up as TextView, so a view of any other type at one
 * of these ids makes the constructor throw.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

/**
 * Binds the annotated views of MedicalCardDetailActivity from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class MedicalCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a second unbind sees null and throws.
   */
  private MedicalCardDetailActivity target;

  @UiThread
  public MedicalCardDetailActivity_ViewBinding(MedicalCardDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalCardDetailActivity_ViewBinding(MedicalCardDetailActivity target, View source) {
    this.target = target;

    // Lookups stop at the first failure, and the fields assigned before it stay assigned.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMedicalCardId = Utils.findRequiredViewAsType(source, R.id.tvMedicalCardId, "field 'tvMedicalCardId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIdCardCode = Utils.findRequiredViewAsType(source, R.id.tvIdCardCode, "field 'tvIdCardCode'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvHospitalFlag = Utils.findRequiredViewAsType(source, R.id.tvHospitalFlag, "field 'tvHospitalFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first, so the null check catches a repeat call.
    MedicalCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.tv = null;
    target.tvName = null;
    target.tvMedicalCardId = null;
    target.tvPhone = null;
    target.tvIdCardCode = null;
    target.tvSex = null;
    target.tvHospitalFlag = null;
  }
}
