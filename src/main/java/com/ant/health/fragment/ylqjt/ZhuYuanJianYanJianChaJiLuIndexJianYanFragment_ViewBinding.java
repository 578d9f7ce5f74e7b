/*
 * Pulls the fragment's three views out of the inflated layout on the UI thread and releases them
 * in unbind(), so the fragment stops holding those views.
 */
package com.ant.health.fragment.ylqjt;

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
 * Binds the annotated views of ZhuYuanJianYanJianChaJiLuIndexJianYanFragment from its layout;
 * unbind() clears them again. Each lookup throws if the id is missing or the view has another type.
 */
public class ZhuYuanJianYanJianChaJiLuIndexJianYanFragment_ViewBinding implements Unbinder {
  private ZhuYuanJianYanJianChaJiLuIndexJianYanFragment target;

  @UiThread
  public ZhuYuanJianYanJianChaJiLuIndexJianYanFragment_ViewBinding(ZhuYuanJianYanJianChaJiLuIndexJianYanFragment target,
      View source) {
    // Set first; a lookup below may throw, and the target is already recorded when it does.
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanJianYanJianChaJiLuIndexJianYanFragment target = this.target;
    // Once this.target has been nulled, any further call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of clearing does not matter; each field is simply set back to null.
    target.emptyView = null;
    target.srl = null;
    target.lv = null;
  }
}
