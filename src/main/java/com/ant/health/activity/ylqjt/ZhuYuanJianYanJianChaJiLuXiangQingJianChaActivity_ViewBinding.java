/*
 * Connects the report activity's toolbar, twelve text views and refresh layout to the views with
 * matching ids, and releases them on unbind. Each lookup is required, so an id missing from the
 * window stops construction with an exception naming the field. Unbinding nulls the same fourteen
 * fields in the order they were set.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity target;

  @UiThread
  public ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity_ViewBinding(
      ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity target) {
    // Searches from the decor view, so every id must exist somewhere in the window once the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity_ViewBinding(
      ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity target, View source) {
    this.target = target;

    // Each typed lookup throws with the quoted field name when the id is missing or the view is
    // not of the given class.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvExaminationShow = Utils.findRequiredViewAsType(source, R.id.tvExaminationShow, "field 'tvExaminationShow'", TextView.class);
    target.tvExaminationReport = Utils.findRequiredViewAsType(source, R.id.tvExaminationReport, "field 'tvExaminationReport'", TextView.class);
    target.tvSubmitterName = Utils.findRequiredViewAsType(source, R.id.tvSubmitterName, "field 'tvSubmitterName'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
    target.tvAssessorName = Utils.findRequiredViewAsType(source, R.id.tvAssessorName, "field 'tvAssessorName'", TextView.class);
    target.tvAssessTime = Utils.findRequiredViewAsType(source, R.id.tvAssessTime, "field 'tvAssessTime'", TextView.class);
    // The activity's initView registers its refresh listener on this layout, so the layout has to
    // be bound before that method runs.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity target = this.target;
    // Throws on a repeated unbind, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of a bound field dereferences null.
    target.ctb = null;
    target.tvHospitalName = null;
    target.tvImageId = null;
    target.tvPatientName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvCheckItem = null;
    target.tvExaminationShow = null;
    target.tvExaminationReport = null;
    target.tvSubmitterName = null;
    target.tvSubmitTime = null;
    target.tvAssessorName = null;
    target.tvAssessTime = null;
    target.srl = null;
  }
}
