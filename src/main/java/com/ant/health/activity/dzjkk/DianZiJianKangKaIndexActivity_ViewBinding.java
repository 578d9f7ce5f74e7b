/*
 * Connects eight view fields of DianZiJianKangKaIndexActivity to views in a layout tree, then
 * detaches them. Control runs from one of the two constructors into the lookups, and later into
 * unbind(). The constructors store the activity and fill its fields one lookup at a time. unbind()
 * takes the stored activity, forgets it, and nulls the same eight fields. The stored target is the
 * only state this object keeps, and whether it is null decides if unbind() may still run.
 */
package com.ant.health.activity.dzjkk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated views of DianZiJianKangKaIndexActivity from its layout; unbind() clears them
 * again. Each lookup throws if the id is missing or the view has another type.
 */
public class DianZiJianKangKaIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(), so a null here means the bindings
   * were already cleared.
   */
  private DianZiJianKangKaIndexActivity target;

  @UiThread
  public DianZiJianKangKaIndexActivity_ViewBinding(DianZiJianKangKaIndexActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree holds these ids, not only the decor view that the
   * one-argument constructor passes in.
   */
  @UiThread
  public DianZiJianKangKaIndexActivity_ViewBinding(DianZiJianKangKaIndexActivity target,
      View source) {
    this.target = target;

    // Fields are assigned in statement order. If a later id such as tvAge is missing, the lookup
    // throws, but ivEye and any other fields set before it stay assigned on the activity.
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tvIdCardNumber, "field 'tvIdCardNumber'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the eight nulling steps
    // below still reach the activity.
    DianZiJianKangKaIndexActivity target = this.target;
    // A second call to unbind() finds a null target and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is nulled, so the activity stops holding these views
    // after unbind().
    target.ivEye = null;
    target.srl = null;
    target.tvRealName = null;
    target.tvIdCardNumber = null;
    target.iv = null;
    target.sdv = null;
    target.tvGender = null;
    target.tvAge = null;
  }
}
