package com.ant.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of AppMainHomeFragment from its layout; unbind() clears them again.
 * Each lookup throws if the id is missing or the view has another type.
 */
public class AppMainHomeFragment_ViewBinding implements Unbinder {
  private AppMainHomeFragment target;

  @UiThread
  public AppMainHomeFragment_ViewBinding(AppMainHomeFragment target, View source) {
    this.target = target;

    target.lvTask = Utils.findRequiredViewAsType(source, R.id.lvTask, "field 'lvTask'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTask = null;
    target.srl = null;
  }
}
