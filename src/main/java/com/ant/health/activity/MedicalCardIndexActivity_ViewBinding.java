/*
 * Binds the views of MedicalCardIndexActivity's layout (toolbar, list, empty view parts and
 * refresh layout) into its fields and clears them again. The one-argument constructor delegates
 * with the window's decor view as the search root. unbind nulls the activity reference first, so a
 * repeated call throws, and then releases each bound view.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedicalCardIndexActivity_ViewBinding implements Unbinder {
  private MedicalCardIndexActivity target;

  @UiThread
  public MedicalCardIndexActivity_ViewBinding(MedicalCardIndexActivity target) {
    // The content view must already be set, because the lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalCardIndexActivity_ViewBinding(MedicalCardIndexActivity target, View source) {
    this.target = target;

    // ButterKnife throws, naming the quoted field, when the id is missing or the view is not of
    // the requested type.
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalCardIndexActivity target = this.target;
    // The reference was nulled by an earlier unbind, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctb = null;
    target.lv = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.srl = null;
  }
}
