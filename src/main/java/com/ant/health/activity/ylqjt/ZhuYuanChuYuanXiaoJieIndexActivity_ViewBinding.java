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
 * Binds the annotated views of ZhuYuanChuYuanXiaoJieIndexActivity from its layout; unbind() clears
 * them again. Each lookup throws if the id is missing or the view has another type.
 */
public class ZhuYuanChuYuanXiaoJieIndexActivity_ViewBinding implements Unbinder {
  private ZhuYuanChuYuanXiaoJieIndexActivity target;

  @UiThread
  public ZhuYuanChuYuanXiaoJieIndexActivity_ViewBinding(ZhuYuanChuYuanXiaoJieIndexActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuYuanChuYuanXiaoJieIndexActivity_ViewBinding(ZhuYuanChuYuanXiaoJieIndexActivity target,
      View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanChuYuanXiaoJieIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.tv = null;
  }
}
