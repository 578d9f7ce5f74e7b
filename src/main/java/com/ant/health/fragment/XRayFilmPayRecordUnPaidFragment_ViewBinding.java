package com.ant.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of XRayFilmPayRecordUnPaidFragment from its layout; unbind() clears
 * them again. Each lookup throws if the id is missing or the view has another type.
 */
public class XRayFilmPayRecordUnPaidFragment_ViewBinding implements Unbinder {
  private XRayFilmPayRecordUnPaidFragment target;

  @UiThread
  public XRayFilmPayRecordUnPaidFragment_ViewBinding(XRayFilmPayRecordUnPaidFragment target,
      View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XRayFilmPayRecordUnPaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.lv = null;
    target.emptyView = null;
  }
}
