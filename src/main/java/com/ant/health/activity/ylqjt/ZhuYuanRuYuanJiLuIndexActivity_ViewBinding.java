package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of ZhuYuanRuYuanJiLuIndexActivity from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class ZhuYuanRuYuanJiLuIndexActivity_ViewBinding implements Unbinder {
  private ZhuYuanRuYuanJiLuIndexActivity target;

  @UiThread
  public ZhuYuanRuYuanJiLuIndexActivity_ViewBinding(ZhuYuanRuYuanJiLuIndexActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuYuanRuYuanJiLuIndexActivity_ViewBinding(ZhuYuanRuYuanJiLuIndexActivity target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanRuYuanJiLuIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.srl = null;
  }
}
