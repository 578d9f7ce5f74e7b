package com.ant.health.activity.zps;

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
 * Binds the annotated views of ZhangPingShiOutpatientExpenseDetailActivity from its layout;
 * unbind() clears them again. Each lookup throws if the id is missing or the view has another type.
 */
public class ZhangPingShiOutpatientExpenseDetailActivity_ViewBinding implements Unbinder {
  private ZhangPingShiOutpatientExpenseDetailActivity target;

  @UiThread
  public ZhangPingShiOutpatientExpenseDetailActivity_ViewBinding(ZhangPingShiOutpatientExpenseDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhangPingShiOutpatientExpenseDetailActivity_ViewBinding(ZhangPingShiOutpatientExpenseDetailActivity target,
      View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhangPingShiOutpatientExpenseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.srl = null;
    target.emptyView = null;
  }
}
