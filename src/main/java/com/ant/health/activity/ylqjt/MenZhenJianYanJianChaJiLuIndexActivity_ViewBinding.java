/*
 * Links the tab labels, underline views and pager of MenZhenJianYanJianChaJiLuIndexActivity to its
 * fields. unbind clears them again and throws if called a second time.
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

public class MenZhenJianYanJianChaJiLuIndexActivity_ViewBinding implements Unbinder {
  private MenZhenJianYanJianChaJiLuIndexActivity target;

  @UiThread
  public MenZhenJianYanJianChaJiLuIndexActivity_ViewBinding(
      MenZhenJianYanJianChaJiLuIndexActivity target) {
    // Searches from the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenZhenJianYanJianChaJiLuIndexActivity_ViewBinding(
      MenZhenJianYanJianChaJiLuIndexActivity target, View source) {
    this.target = target;

    target.tvJianYan = Utils.findRequiredViewAsType(source, R.id.tvJianYan, "field 'tvJianYan'", TextView.class);
    // The two underline views are looked up without a cast because their fields are plain View.
    target.vJianYan = Utils.findRequiredView(source, R.id.vJianYan, "field 'vJianYan'");
    target.tvJianCha = Utils.findRequiredViewAsType(source, R.id.tvJianCha, "field 'tvJianCha'", TextView.class);
    target.vJianCha = Utils.findRequiredView(source, R.id.vJianCha, "field 'vJianCha'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later call fail with IllegalStateException.
    MenZhenJianYanJianChaJiLuIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJianYan = null;
    target.vJianYan = null;
    target.tvJianCha = null;
    target.vJianCha = null;
    target.vp = null;
  }
}
