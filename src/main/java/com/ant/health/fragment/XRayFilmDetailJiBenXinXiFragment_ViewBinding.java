/*
 * Binds and releases the six TextView fields of XRayFilmDetailJiBenXinXiFragment. The constructor
 * looks up each id in the source view and assigns the view to the matching target field;
 * findRequiredViewAsType fails with the quoted field name if a view is missing or has another
 * type. unbind nulls those fields and drops the stored target.
 */
package com.ant.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class XRayFilmDetailJiBenXinXiFragment_ViewBinding implements Unbinder {
  private XRayFilmDetailJiBenXinXiFragment target;

  @UiThread
  public XRayFilmDetailJiBenXinXiFragment_ViewBinding(XRayFilmDetailJiBenXinXiFragment target,
      View source) {
    this.target = target;

    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvSubmitterName = Utils.findRequiredViewAsType(source, R.id.tvSubmitterName, "field 'tvSubmitterName'", TextView.class);
    target.tvApplyDepartment = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartment, "field 'tvApplyDepartment'", TextView.class);
    target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmDetailJiBenXinXiFragment target = this.target;
    // Because the first unbind nulls the target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientName = null;
    target.tvGender = null;
    target.tvSubmitterName = null;
    target.tvApplyDepartment = null;
    target.tvCheckItem = null;
    target.tvCheckTime = null;
  }
}
