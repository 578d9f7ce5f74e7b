/*
 * Wires the five TextViews of a row into JianYanJiLuXiangQingActivityAdapter.ViewHolder by id, and
 * unbind() clears them again. ButterKnife.bind(this, view) in the ViewHolder constructor finds
 * this class by its name and runs its constructor.
 */
package com.ant.health.adapter.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class JianYanJiLuXiangQingActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind(), so a second unbind() fails fast.
   */
  private JianYanJiLuXiangQingActivityAdapter.ViewHolder target;

  @UiThread
  public JianYanJiLuXiangQingActivityAdapter$ViewHolder_ViewBinding(JianYanJiLuXiangQingActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, so a
    // layout lacking any of the five ids fails at bind time rather than later.
    target.tvItemCnName = Utils.findRequiredViewAsType(source, R.id.tvItemCnName, "field 'tvItemCnName'", TextView.class);
    target.tvItemResultItemUnit = Utils.findRequiredViewAsType(source, R.id.tvItemResultItemUnit, "field 'tvItemResultItemUnit'", TextView.class);
    target.tvResultMsg = Utils.findRequiredViewAsType(source, R.id.tvResultMsg, "field 'tvResultMsg'", TextView.class);
    target.tvItemRangeItemUnit = Utils.findRequiredViewAsType(source, R.id.tvItemRangeItemUnit, "field 'tvItemRangeItemUnit'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianYanJiLuXiangQingActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCnName = null;
    target.tvItemResultItemUnit = null;
    target.tvResultMsg = null;
    target.tvItemRangeItemUnit = null;
    target.tv = null;
  }
}
