/*
 * Links the eleven view fields of a FamilyMemberAdapter.ViewHolder to the views of one
 * family-member row and clears them again. The constructor looks up each field by id in source.
 * unbind nulls target first, so a second call throws IllegalStateException. It then drops every
 * view reference.
 */
package com.ant.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.NoScrollGridView;

public class FamilyMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyMemberAdapter.ViewHolder target;

  @UiThread
  public FamilyMemberAdapter$ViewHolder_ViewBinding(FamilyMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class. The layout must therefore hold all eleven ids, and the quoted text names the field in
    // that error.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    // Ids here are snake case, such as s_relation, while the fields are camel case, so an id and
    // its field name do not match letter for letter.
    target.sRelation = Utils.findRequiredViewAsType(source, R.id.s_relation, "field 'sRelation'", Spinner.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.sGender = Utils.findRequiredViewAsType(source, R.id.s_gender, "field 'sGender'", Spinner.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.sResident = Utils.findRequiredViewAsType(source, R.id.s_resident, "field 'sResident'", Spinner.class);
    target.nsgv = Utils.findRequiredViewAsType(source, R.id.nsgv, "field 'nsgv'", NoScrollGridView.class);
    target.ivHealth = Utils.findRequiredViewAsType(source, R.id.iv_health, "field 'ivHealth'", ImageView.class);
    target.etHealth = Utils.findRequiredViewAsType(source, R.id.et_health, "field 'etHealth'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.ivDel = null;
    target.sRelation = null;
    target.etName = null;
    target.sGender = null;
    target.etId = null;
    target.sResident = null;
    target.nsgv = null;
    target.ivHealth = null;
    target.etHealth = null;
    target.etPhone = null;
  }
}
