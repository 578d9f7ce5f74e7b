/*
 * Looks up the five TextViews of one course record row by resource id and stores them on that
 * row's view holder, then clears them again on unbind. The constructor fills the holder; unbind
 * releases it and can succeed only once per binding object.
 */
package com.ant.health.adapter.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhuYuanBingChengJiLuIndexActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhuYuanBingChengJiLuIndexActivityAdapter.ViewHolder target;

  @UiThread
  public ZhuYuanBingChengJiLuIndexActivityAdapter$ViewHolder_ViewBinding(ZhuYuanBingChengJiLuIndexActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the found view is not a TextView, so the layout and holder must agree.
    target.tvBingCheng = Utils.findRequiredViewAsType(source, R.id.tvBingCheng, "field 'tvBingCheng'", TextView.class);
    target.tvReportContent = Utils.findRequiredViewAsType(source, R.id.tvReportContent, "field 'tvReportContent'", TextView.class);
    target.tvInpatientNumber = Utils.findRequiredViewAsType(source, R.id.tvInpatientNumber, "field 'tvInpatientNumber'", TextView.class);
    target.tvInpatientSerialNumber = Utils.findRequiredViewAsType(source, R.id.tvInpatientSerialNumber, "field 'tvInpatientSerialNumber'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanBingChengJiLuIndexActivityAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBingCheng = null;
    target.tvReportContent = null;
    target.tvInpatientNumber = null;
    target.tvInpatientSerialNumber = null;
    target.tv = null;
  }
}
