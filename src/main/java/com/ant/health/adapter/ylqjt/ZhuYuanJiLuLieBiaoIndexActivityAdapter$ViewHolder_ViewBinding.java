/*
 * Looks up the three TextViews and the details LinearLayout of one inpatient record row by
 * resource id and stores them on that row's view holder, then clears them on unbind. The
 * constructor fills the holder, and unbind can succeed only once per binding object.
 */
package com.ant.health.adapter.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhuYuanJiLuLieBiaoIndexActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhuYuanJiLuLieBiaoIndexActivityAdapter.ViewHolder target;

  @UiThread
  public ZhuYuanJiLuLieBiaoIndexActivityAdapter$ViewHolder_ViewBinding(
      ZhuYuanJiLuLieBiaoIndexActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvHospitalNameDepartment = Utils.findRequiredViewAsType(source, R.id.tvHospitalNameDepartment, "field 'tvHospitalNameDepartment'", TextView.class);
    target.tvInpatientDiagnose = Utils.findRequiredViewAsType(source, R.id.tvInpatientDiagnose, "field 'tvInpatientDiagnose'", TextView.class);
    target.tvHospitalizationTime = Utils.findRequiredViewAsType(source, R.id.tvHospitalizationTime, "field 'tvHospitalizationTime'", TextView.class);
    // This view is looked up as a LinearLayout; if the layout has a different type under this id,
    // the lookup throws.
    target.llChaKanXiangQing = Utils.findRequiredViewAsType(source, R.id.llChaKanXiangQing, "field 'llChaKanXiangQing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanJiLuLieBiaoIndexActivityAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHospitalNameDepartment = null;
    target.tvInpatientDiagnose = null;
    target.tvHospitalizationTime = null;
    target.llChaKanXiangQing = null;
  }
}
