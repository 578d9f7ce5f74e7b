/*
 * Looks up each of the activity's eleven annotated views by id, checks that each has the declared
 * type, and writes it into the matching field; unbind reverses this. ButterKnife.bind in onCreate
 * creates it, and the activity's view fields can be used only after that.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

public class XRayFilmSingleCaseSelectActivity_ViewBinding implements Unbinder {
    private XRayFilmSingleCaseSelectActivity target;

    @UiThread
    public XRayFilmSingleCaseSelectActivity_ViewBinding(XRayFilmSingleCaseSelectActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole content
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XRayFilmSingleCaseSelectActivity_ViewBinding(XRayFilmSingleCaseSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from the layout or its view has another
        // type, so these ids must match the activity's layout.
        target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
        target.tvCurrentPriceYuan = Utils.findRequiredViewAsType(source, R.id.tvCurrentPriceYuan, "field 'tvCurrentPriceYuan'", TextView.class);
        target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
        target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
        target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
        target.ivMultiple = Utils.findRequiredViewAsType(source, R.id.ivMultiple, "field 'ivMultiple'", ImageView.class);
        target.llMultiple = Utils.findRequiredViewAsType(source, R.id.llMultiple, "field 'llMultiple'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tvDeal, "field 'tvDeal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XRayFilmSingleCaseSelectActivity target = this.target;
        // A second unbind throws because the first one cleared target; after unbind every view
        // field of the activity is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctb = null;
        target.tvCurrentPriceYuan = null;
        target.tvCheckItem = null;
        target.tvImageId = null;
        target.tvCheckTime = null;
        target.ivMultiple = null;
        target.llMultiple = null;
        target.ll = null;
        target.lv = null;
        target.tvPrice = null;
        target.tvDeal = null;
    }
}
