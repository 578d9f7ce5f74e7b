/*
 * Binds and releases the views of AppMainActivityBackUp for ButterKnife. The one-argument
 * constructor uses the window's decor view as the root; the two-argument one looks up each id
 * under the given view and fails at once if one is missing or of the wrong type. unbind clears the
 * same ten fields and may run only once.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class AppMainActivityBackUp_ViewBinding implements Unbinder {
    private AppMainActivityBackUp target;

    @UiThread
    public AppMainActivityBackUp_ViewBinding(AppMainActivityBackUp target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppMainActivityBackUp_ViewBinding(AppMainActivityBackUp target, View source) {
        this.target = target;

        // Each lookup passes its field name, which appears in the error when the view is missing
        // or has another type.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.lvTask = Utils.findRequiredViewAsType(source, R.id.lvTask, "field 'lvTask'", ListView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        target.flBottom = Utils.findRequiredViewAsType(source, R.id.flBottom, "field 'flBottom'", FrameLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMainActivityBackUp target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.lvTask = null;
        target.ivTop = null;
        target.tvTop = null;
        target.llTop = null;
        target.lv = null;
        target.tvBottom = null;
        target.flBottom = null;
        target.ll = null;
        target.dl = null;
    }
}
