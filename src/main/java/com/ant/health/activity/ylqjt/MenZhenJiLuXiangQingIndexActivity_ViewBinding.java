/*
 * Connects the views of the MenZhenJiLuXiangQingIndexActivity layout to that activity's fields,
 * and later disconnects them. A constructor looks up each id under a source view, casts the result
 * and stores it in the matching field of the activity. unbind reverses this by setting every one
 * of those fields back to null. Construction must come first, and unbind can succeed only once per
 * instance.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class MenZhenJiLuXiangQingIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MenZhenJiLuXiangQingIndexActivity target;

  @UiThread
  public MenZhenJiLuXiangQingIndexActivity_ViewBinding(MenZhenJiLuXiangQingIndexActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenZhenJiLuXiangQingIndexActivity_ViewBinding(MenZhenJiLuXiangQingIndexActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. The quoted text names
    // the field in the exception raised when the view is missing or has another type.
    target.tvYiYuan = Utils.findRequiredViewAsType(source, R.id.tvYiYuan, "field 'tvYiYuan'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvKeShi = Utils.findRequiredViewAsType(source, R.id.tvKeShi, "field 'tvKeShi'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvYiSheng = Utils.findRequiredViewAsType(source, R.id.tvYiSheng, "field 'tvYiSheng'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvZhenDuan = Utils.findRequiredViewAsType(source, R.id.tvZhenDuan, "field 'tvZhenDuan'", TextView.class);
    target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tvDiagnose, "field 'tvDiagnose'", TextView.class);
    // These two are LinearLayout containers, unlike the TextView lookups around them. A layout
    // that declares either id with a different view type makes the cast fail.
    target.llChuFangJiLu = Utils.findRequiredViewAsType(source, R.id.llChuFangJiLu, "field 'llChuFangJiLu'", LinearLayout.class);
    target.llJianYanJianChaJiLu = Utils.findRequiredViewAsType(source, R.id.llJianYanJianChaJiLu, "field 'llJianYanJianChaJiLu'", LinearLayout.class);
    target.tvMenZhenHao = Utils.findRequiredViewAsType(source, R.id.tvMenZhenHao, "field 'tvMenZhenHao'", TextView.class);
    target.tvOutpatientId = Utils.findRequiredViewAsType(source, R.id.tvOutpatientId, "field 'tvOutpatientId'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvLiuShuiHao = Utils.findRequiredViewAsType(source, R.id.tvLiuShuiHao, "field 'tvLiuShuiHao'", TextView.class);
    target.tvOutpatientSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvOutpatientSerialNumber, "field 'tvOutpatientSerialNumber'", TextView.class);
    target.tvXingMing = Utils.findRequiredViewAsType(source, R.id.tvXingMing, "field 'tvXingMing'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNianLing = Utils.findRequiredViewAsType(source, R.id.tvNianLing, "field 'tvNianLing'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvXingBie = Utils.findRequiredViewAsType(source, R.id.tvXingBie, "field 'tvXingBie'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before nulling any views. A second unbind
    // therefore finds null and throws instead of silently doing nothing.
    MenZhenJiLuXiangQingIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here. A field added to one list must also
    // be added to the other, or the activity keeps a reference to a stale view.
    target.tvYiYuan = null;
    target.tvHospitalName = null;
    target.tvKeShi = null;
    target.tvDepartmentName = null;
    target.tvYiSheng = null;
    target.tvDoctorName = null;
    target.tvZhenDuan = null;
    target.tvDiagnose = null;
    target.llChuFangJiLu = null;
    target.llJianYanJianChaJiLu = null;
    target.tvMenZhenHao = null;
    target.tvOutpatientId = null;
    target.tvBeginTime = null;
    target.tvLiuShuiHao = null;
    target.tvOutpatientSerialNumber = null;
    target.tvXingMing = null;
    target.tvName = null;
    target.tvNianLing = null;
    target.tvAge = null;
    target.tvXingBie = null;
    target.tvGender = null;
  }
}
