/*
 * Finds the index activity's views by id and stores them in its fields, then clears those fields
 * on unbind. The one-argument constructor searches from the window's decor view, while the
 * two-argument one searches from any root it is given. Each lookup fails when a view is missing or
 * has the wrong type, and the quoted field name in the call identifies which field it was.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuYuanJiLuIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is what marks the binding as already cleared.
   */
  private ZhuYuanJiLuIndexActivity target;

  @UiThread
  public ZhuYuanJiLuIndexActivity_ViewBinding(ZhuYuanJiLuIndexActivity target) {
    // Searching from the decor view covers the whole window, so the layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuYuanJiLuIndexActivity_ViewBinding(ZhuYuanJiLuIndexActivity target, View source) {
    this.target = target;

    // The id and the declared class must match the layout, e.g. R.id.srl must be a
    // SmartRefreshLayout.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.llChaKanXiangQing = Utils.findRequiredViewAsType(source, R.id.llChaKanXiangQing, "field 'llChaKanXiangQing'", LinearLayout.class);
    target.tvChaKanQuanBu = Utils.findRequiredViewAsType(source, R.id.tvChaKanQuanBu, "field 'tvChaKanQuanBu'", TextView.class);
    target.tvHospitalNameDepartment = Utils.findRequiredViewAsType(source, R.id.tvHospitalNameDepartment, "field 'tvHospitalNameDepartment'", TextView.class);
    target.tvInpatientDiagnose = Utils.findRequiredViewAsType(source, R.id.tvInpatientDiagnose, "field 'tvInpatientDiagnose'", TextView.class);
    target.tvHospitalizationTime = Utils.findRequiredViewAsType(source, R.id.tvHospitalizationTime, "field 'tvHospitalizationTime'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tvTotalDays, "field 'tvTotalDays'", TextView.class);
    target.tvJianYanJianChaCount = Utils.findRequiredViewAsType(source, R.id.tvJianYanJianChaCount, "field 'tvJianYanJianChaCount'", TextView.class);
    target.tvOperationCount = Utils.findRequiredViewAsType(source, R.id.tvOperationCount, "field 'tvOperationCount'", TextView.class);
    target.tvHospitalCount = Utils.findRequiredViewAsType(source, R.id.tvHospitalCount, "field 'tvHospitalCount'", TextView.class);
    target.tvInpatientCount = Utils.findRequiredViewAsType(source, R.id.tvInpatientCount, "field 'tvInpatientCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanJiLuIndexActivity target = this.target;
    // A second unbind throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared; after this, activity code reading a
    // view field gets null.
    this.target = null;

    target.srl = null;
    target.llChaKanXiangQing = null;
    target.tvChaKanQuanBu = null;
    target.tvHospitalNameDepartment = null;
    target.tvInpatientDiagnose = null;
    target.tvHospitalizationTime = null;
    target.tvTotalFee = null;
    target.tvTotalDays = null;
    target.tvJianYanJianChaCount = null;
    target.tvOperationCount = null;
    target.tvHospitalCount = null;
    target.tvInpatientCount = null;
  }
}
