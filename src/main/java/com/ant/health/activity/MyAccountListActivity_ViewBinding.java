package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of MyAccountListActivity from its layout; unbind() clears them again.
 * Each lookup throws if the id is missing or the view has another type.
 */
public class MyAccountListActivity_ViewBinding implements Unbinder {
  private MyAccountListActivity target;

  @UiThread
  public MyAccountListActivity_ViewBinding(MyAccountListActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountListActivity_ViewBinding(MyAccountListActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.srl = null;
    target.ctb = null;
  }
}
