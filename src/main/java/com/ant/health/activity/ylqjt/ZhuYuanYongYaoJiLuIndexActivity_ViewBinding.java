/*
 * Points the medication list activity's three view fields at views found by id, and clears them on
 * unbind. A lookup throws if its view is missing or has the wrong type. unbind must run only once;
 * a second call throws.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuYuanYongYaoJiLuIndexActivity_ViewBinding implements Unbinder {
  private ZhuYuanYongYaoJiLuIndexActivity target;

  @UiThread
  public ZhuYuanYongYaoJiLuIndexActivity_ViewBinding(ZhuYuanYongYaoJiLuIndexActivity target) {
    // This constructor searches from the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuYuanYongYaoJiLuIndexActivity_ViewBinding(ZhuYuanYongYaoJiLuIndexActivity target,
      View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanYongYaoJiLuIndexActivity target = this.target;
    // This guard allows only one unbind, since the target has been nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.lv = null;
    target.emptyView = null;
  }
}
