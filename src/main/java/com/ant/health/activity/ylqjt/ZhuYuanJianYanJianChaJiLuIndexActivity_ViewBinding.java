/*
 * Binds the activity's two tab labels, two underline views and pager to their layout ids, and
 * clears those fields again on unbind. Each lookup goes through ButterKnife's required-view
 * helpers, which throw with the quoted field description when an id is absent or of the wrong
 * type.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class ZhuYuanJianYanJianChaJiLuIndexActivity_ViewBinding implements Unbinder {
  private ZhuYuanJianYanJianChaJiLuIndexActivity target;

  @UiThread
  public ZhuYuanJianYanJianChaJiLuIndexActivity_ViewBinding(
      ZhuYuanJianYanJianChaJiLuIndexActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuYuanJianYanJianChaJiLuIndexActivity_ViewBinding(
      ZhuYuanJianYanJianChaJiLuIndexActivity target, View source) {
    this.target = target;

    target.tvJianYan = Utils.findRequiredViewAsType(source, R.id.tvJianYan, "field 'tvJianYan'", TextView.class);
    target.vJianYan = Utils.findRequiredView(source, R.id.vJianYan, "field 'vJianYan'");
    target.tvJianCha = Utils.findRequiredViewAsType(source, R.id.tvJianCha, "field 'tvJianCha'", TextView.class);
    target.vJianCha = Utils.findRequiredView(source, R.id.vJianCha, "field 'vJianCha'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuYuanJianYanJianChaJiLuIndexActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJianYan = null;
    target.vJianYan = null;
    target.tvJianCha = null;
    target.vJianCha = null;
    target.vp = null;
  }
}
