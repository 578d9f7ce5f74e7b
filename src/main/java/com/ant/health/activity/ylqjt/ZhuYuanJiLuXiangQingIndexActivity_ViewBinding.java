/*
 * Connects the activity's annotated view fields to the views in its layout and clears them again.
 * The constructor looks up each required view by id in the source view and assigns it, with its
 * expected type, to the matching field of the target activity. unbind sets every one of those
 * fields back to null and drops the reference to the target. It can run only once per binding: a
 * second call finds no target and throws. The activity gets an instance of this class through
 * ButterKnife.bind(this) in onCreate, so every field is set before the activity first reads it.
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
import com.zenvitor.library.widget.ExpandableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuYuanJiLuXiangQingIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  private ZhuYuanJiLuXiangQingIndexActivity target;

  /**
   * Uses the activity window's decor view as the root to search, so every view in the activity's
   * layout can be found.
   */
  @UiThread
  public ZhuYuanJiLuXiangQingIndexActivity_ViewBinding(ZhuYuanJiLuXiangQingIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread after setContentView; otherwise the ids below cannot be found in the
   * source view.
   */
  @UiThread
  public ZhuYuanJiLuXiangQingIndexActivity_ViewBinding(ZhuYuanJiLuXiangQingIndexActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout change shows up at bind time rather than later as a
    // null field.
    target.tvYiYuan = Utils.findRequiredViewAsType(source, R.id.tvYiYuan, "field 'tvYiYuan'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvKeShi = Utils.findRequiredViewAsType(source, R.id.tvKeShi, "field 'tvKeShi'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    target.tvInpatientDiagnose = Utils.findRequiredViewAsType(source, R.id.tvInpatientDiagnose, "field 'tvInpatientDiagnose'", TextView.class);
    target.tvZhuYuanHao = Utils.findRequiredViewAsType(source, R.id.tvZhuYuanHao, "field 'tvZhuYuanHao'", TextView.class);
    target.tvInpatientNumber = Utils.findRequiredViewAsType(source, R.id.tvInpatientNumber, "field 'tvInpatientNumber'", TextView.class);
    target.tvFeiYong = Utils.findRequiredViewAsType(source, R.id.tvFeiYong, "field 'tvFeiYong'", TextView.class);
    target.tvInpatientDays = Utils.findRequiredViewAsType(source, R.id.tvInpatientDays, "field 'tvInpatientDays'", TextView.class);
    target.tvHospitalizationTime = Utils.findRequiredViewAsType(source, R.id.tvHospitalizationTime, "field 'tvHospitalizationTime'", TextView.class);
    target.tvLeaveHospitalTime = Utils.findRequiredViewAsType(source, R.id.tvLeaveHospitalTime, "field 'tvLeaveHospitalTime'", TextView.class);
    target.tvLiuShuiHao = Utils.findRequiredViewAsType(source, R.id.tvLiuShuiHao, "field 'tvLiuShuiHao'", TextView.class);
    target.tvInpatientSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvInpatientSerialNumber, "field 'tvInpatientSerialNumber'", TextView.class);
    target.tvXingMing = Utils.findRequiredViewAsType(source, R.id.tvXingMing, "field 'tvXingMing'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
    target.tvNianLing = Utils.findRequiredViewAsType(source, R.id.tvNianLing, "field 'tvNianLing'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvXingBie = Utils.findRequiredViewAsType(source, R.id.tvXingBie, "field 'tvXingBie'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvShouShuShi = Utils.findRequiredViewAsType(source, R.id.tvShouShuShi, "field 'tvShouShuShi'", TextView.class);
    target.etvHistoryOfOperation = Utils.findRequiredViewAsType(source, R.id.etvHistoryOfOperation, "field 'etvHistoryOfOperation'", ExpandableTextView.class);
    target.tvGuoMinShi = Utils.findRequiredViewAsType(source, R.id.tvGuoMinShi, "field 'tvGuoMinShi'", TextView.class);
    target.etvHistoryOfAllergic = Utils.findRequiredViewAsType(source, R.id.etvHistoryOfAllergic, "field 'etvHistoryOfAllergic'", ExpandableTextView.class);
    target.tvJiBingShi = Utils.findRequiredViewAsType(source, R.id.tvJiBingShi, "field 'tvJiBingShi'", TextView.class);
    target.etvHistoryOfDisease = Utils.findRequiredViewAsType(source, R.id.etvHistoryOfDisease, "field 'etvHistoryOfDisease'", ExpandableTextView.class);
    target.tvJiaZuShi = Utils.findRequiredViewAsType(source, R.id.tvJiaZuShi, "field 'tvJiaZuShi'", TextView.class);
    target.etvHistoryOfFamilyDisease = Utils.findRequiredViewAsType(source, R.id.etvHistoryOfFamilyDisease, "field 'etvHistoryOfFamilyDisease'", ExpandableTextView.class);
    // The refresh layout is bound the same way as the text views; initView and the network
    // callbacks use it directly.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.llRuYuanJiLu = Utils.findRequiredViewAsType(source, R.id.llRuYuanJiLu, "field 'llRuYuanJiLu'", LinearLayout.class);
    target.llChuYuanXiaoJie = Utils.findRequiredViewAsType(source, R.id.llChuYuanXiaoJie, "field 'llChuYuanXiaoJie'", LinearLayout.class);
    target.llYongYaoJiLu = Utils.findRequiredViewAsType(source, R.id.llYongYaoJiLu, "field 'llYongYaoJiLu'", LinearLayout.class);
    target.llJianYanJianChaJiLu = Utils.findRequiredViewAsType(source, R.id.llJianYanJianChaJiLu, "field 'llJianYanJianChaJiLu'", LinearLayout.class);
    target.llBingChengJiLu = Utils.findRequiredViewAsType(source, R.id.llBingChengJiLu, "field 'llBingChengJiLu'", LinearLayout.class);
    target.llHuLiJiLu = Utils.findRequiredViewAsType(source, R.id.llHuLiJiLu, "field 'llHuLiJiLu'", LinearLayout.class);
    target.llShouShuJiLu = Utils.findRequiredViewAsType(source, R.id.llShouShuJiLu, "field 'llShouShuJiLu'", LinearLayout.class);
    target.llQianJiuJiLu = Utils.findRequiredViewAsType(source, R.id.llQianJiuJiLu, "field 'llQianJiuJiLu'", LinearLayout.class);
    target.llZhiLiaoJiLu = Utils.findRequiredViewAsType(source, R.id.llZhiLiaoJiLu, "field 'llZhiLiaoJiLu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanJiLuXiangQingIndexActivity target = this.target;
    // Guards against a second unbind; once the target is cleared, the binding cannot be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so the activity is no longer held by this binding even if a
    // later line fails.
    this.target = null;

    // Nulling each field lets the views be freed with the activity; code that reads these fields
    // after unbind gets null.
    target.tvYiYuan = null;
    target.tvHospitalName = null;
    target.tvKeShi = null;
    target.tvDepartment = null;
    target.tvDoctorName = null;
    target.tvInpatientDiagnose = null;
    target.tvZhuYuanHao = null;
    target.tvInpatientNumber = null;
    target.tvFeiYong = null;
    target.tvInpatientDays = null;
    target.tvHospitalizationTime = null;
    target.tvLeaveHospitalTime = null;
    target.tvLiuShuiHao = null;
    target.tvInpatientSerialNumber = null;
    target.tvXingMing = null;
    target.tvPatientName = null;
    target.tvNianLing = null;
    target.tvAge = null;
    target.tvXingBie = null;
    target.tvGender = null;
    target.tvShouShuShi = null;
    target.etvHistoryOfOperation = null;
    target.tvGuoMinShi = null;
    target.etvHistoryOfAllergic = null;
    target.tvJiBingShi = null;
    target.etvHistoryOfDisease = null;
    target.tvJiaZuShi = null;
    target.etvHistoryOfFamilyDisease = null;
    target.srl = null;
    target.llRuYuanJiLu = null;
    target.llChuYuanXiaoJie = null;
    target.llYongYaoJiLu = null;
    target.llJianYanJianChaJiLu = null;
    target.llBingChengJiLu = null;
    target.llHuLiJiLu = null;
    target.llShouShuJiLu = null;
    target.llQianJiuJiLu = null;
    target.llZhiLiaoJiLu = null;
  }
}
