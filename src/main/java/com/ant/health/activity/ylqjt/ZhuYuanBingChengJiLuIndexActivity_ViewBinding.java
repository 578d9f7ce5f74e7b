/*
 * Binds the three views of ZhuYuanBingChengJiLuIndexActivity by id and clears them again. The
 * one-argument constructor searches the window's decor view, so the layout must be inflated first.
 * Each lookup throws if an id is missing or has the wrong class, and unbind nulls the fields and
 * throws if called a second time.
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

public class ZhuYuanBingChengJiLuIndexActivity_ViewBinding implements Unbinder {
  private ZhuYuanBingChengJiLuIndexActivity target;

  @UiThread
  public ZhuYuanBingChengJiLuIndexActivity_ViewBinding(
      ZhuYuanBingChengJiLuIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuYuanBingChengJiLuIndexActivity_ViewBinding(
      ZhuYuanBingChengJiLuIndexActivity target, View source) {
    this.target = target;

    // The quoted field text appears only in the error raised when this id is absent or has another
    // view class.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanBingChengJiLuIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.srl = null;
    target.lv = null;
    target.emptyView = null;
  }
}
