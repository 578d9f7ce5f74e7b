/*
 * Finds the list activity's refresh layout, list view and empty view by id and stores them in its
 * fields, then clears them on unbind. A missing view or one of the wrong type fails at lookup.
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

public class ZhuYuanJiLuLieBiaoIndexActivity_ViewBinding implements Unbinder {
  private ZhuYuanJiLuLieBiaoIndexActivity target;

  @UiThread
  public ZhuYuanJiLuLieBiaoIndexActivity_ViewBinding(ZhuYuanJiLuLieBiaoIndexActivity target) {
    // Searching from the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuYuanJiLuLieBiaoIndexActivity_ViewBinding(ZhuYuanJiLuLieBiaoIndexActivity target,
      View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanJiLuLieBiaoIndexActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once unbound, the activity's three view fields read as null.
    this.target = null;

    target.srl = null;
    target.lv = null;
    target.emptyView = null;
  }
}
