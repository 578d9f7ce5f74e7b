package com.ant.health.activity.zps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * Binds the annotated views of ZhangPingMedicalCardSelectActivity from its layout; unbind() clears
 * them again. Each lookup throws if the id is missing or the view has another type.
 */
public class ZhangPingMedicalCardSelectActivity_ViewBinding implements Unbinder {
  private ZhangPingMedicalCardSelectActivity target;

  @UiThread
  public ZhangPingMedicalCardSelectActivity_ViewBinding(ZhangPingMedicalCardSelectActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhangPingMedicalCardSelectActivity_ViewBinding(ZhangPingMedicalCardSelectActivity target,
      View source) {
    this.target = target;

    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhangPingMedicalCardSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.lv = null;
  }
}
