/*
 * Binds nine views of the activity's layout (six TextViews, a ViewPager, a MarqueeView and a
 * LinearLayout) to fields on the activity, and undoes it on unbind. The constructors differ only
 * in the root they search; all lookups share one path through Utils, and unbind walks the same
 * field list in the same order after detaching the stored target.
 */
package com.ant.health.activity.chld;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Binds the annotated views of LongDuHospitalIndexActivity from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class LongDuHospitalIndexActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null means unbind may still run.
   */
  private LongDuHospitalIndexActivity target;

  @UiThread
  public LongDuHospitalIndexActivity_ViewBinding(LongDuHospitalIndexActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongDuHospitalIndexActivity_ViewBinding(LongDuHospitalIndexActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLevelCode = Utils.findRequiredViewAsType(source, R.id.tvLevelCode, "field 'tvLevelCode'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvYuYueGuaHao = Utils.findRequiredViewAsType(source, R.id.tvYuYueGuaHao, "field 'tvYuYueGuaHao'", TextView.class);
    target.tvYiYuanJianJie = Utils.findRequiredViewAsType(source, R.id.tvYiYuanJianJie, "field 'tvYiYuanJianJie'", TextView.class);
    target.tvGuaHaoGuiZe = Utils.findRequiredViewAsType(source, R.id.tvGuaHaoGuiZe, "field 'tvGuaHaoGuiZe'", TextView.class);
    // The class passed here must match what the layout declares for this id (a subclass also
    // passes), or the lookup throws before mvNotice and llNotice are set.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mvNotice = Utils.findRequiredViewAsType(source, R.id.mvNotice, "field 'mvNotice'", MarqueeView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.llNotice, "field 'llNotice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongDuHospitalIndexActivity target = this.target;
    // A second unbind reaches here with a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLevelCode = null;
    target.tvAddress = null;
    target.tvYuYueGuaHao = null;
    target.tvYiYuanJianJie = null;
    target.tvGuaHaoGuiZe = null;
    target.vp = null;
    target.mvNotice = null;
    target.llNotice = null;
  }
}
