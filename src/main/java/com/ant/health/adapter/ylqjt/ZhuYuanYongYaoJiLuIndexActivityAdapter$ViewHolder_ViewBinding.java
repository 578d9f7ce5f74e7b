/*
 * Looks up the eight TextViews of one medication row by resource id and stores them on that row's
 * view holder, then clears them on unbind. The constructor fills the holder, and unbind can
 * succeed only once per binding object. Each lookup throws if its id is missing from the row
 * layout or the found view is not a TextView, so the holder fields and the layout must stay in
 * step.
 */
package com.ant.health.adapter.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhuYuanYongYaoJiLuIndexActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhuYuanYongYaoJiLuIndexActivityAdapter.ViewHolder target;

  @UiThread
  public ZhuYuanYongYaoJiLuIndexActivityAdapter$ViewHolder_ViewBinding(
      ZhuYuanYongYaoJiLuIndexActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvYongYao = Utils.findRequiredViewAsType(source, R.id.tvYongYao, "field 'tvYongYao'", TextView.class);
    // The field etvAdvice is bound to the id tvAdvice; the message passed here names the field, so
    // a failure reports etvAdvice rather than the id.
    target.etvAdvice = Utils.findRequiredViewAsType(source, R.id.tvAdvice, "field 'etvAdvice'", TextView.class);
    target.tvYongFa = Utils.findRequiredViewAsType(source, R.id.tvYongFa, "field 'tvYongFa'", TextView.class);
    target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tvUsage, "field 'tvUsage'", TextView.class);
    target.tvAdviceOrderDoctorName = Utils.findRequiredViewAsType(source, R.id.tvAdviceOrderDoctorName, "field 'tvAdviceOrderDoctorName'", TextView.class);
    target.tvAdviceOrderTime = Utils.findRequiredViewAsType(source, R.id.tvAdviceOrderTime, "field 'tvAdviceOrderTime'", TextView.class);
    target.tvAdviceCancelDoctorName = Utils.findRequiredViewAsType(source, R.id.tvAdviceCancelDoctorName, "field 'tvAdviceCancelDoctorName'", TextView.class);
    target.tvAdviceCancelTime = Utils.findRequiredViewAsType(source, R.id.tvAdviceCancelTime, "field 'tvAdviceCancelTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanYongYaoJiLuIndexActivityAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYongYao = null;
    target.etvAdvice = null;
    target.tvYongFa = null;
    target.tvUsage = null;
    target.tvAdviceOrderDoctorName = null;
    target.tvAdviceOrderTime = null;
    target.tvAdviceCancelDoctorName = null;
    target.tvAdviceCancelTime = null;
  }
}
