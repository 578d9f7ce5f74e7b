/*
 * Points the activity's four view fields at views found by id, and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root. Each lookup fails if the id is missing or the view has the wrong type.
 * unbind may run only once.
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
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity_ViewBinding implements Unbinder {
  private ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity target;

  @UiThread
  public ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity_ViewBinding(
      ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity target) {
    // The decor view is the window's root, so every view in the content layout can be reached from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity_ViewBinding(
      ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or has
    // the wrong type.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the check above.
    this.target = null;

    // Nulling the fields drops the view references, so the activity stops holding them after
    // unbind.
    target.ctb = null;
    target.lv = null;
    target.emptyView = null;
    target.srl = null;
  }
}
