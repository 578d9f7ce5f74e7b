/*
 * Connects the six views that RenMinMedicalCardIndexActivity uses (toolbar, list, empty-state
 * views and refresh layout) to its fields through ButterKnife's Utils lookups, and nulls them in
 * unbind. Construction fills the fields; the first unbind empties them and drops the activity, and
 * a second call throws.
 */
package com.ant.health.activity.chrm;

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

public class RenMinMedicalCardIndexActivity_ViewBinding implements Unbinder {
    private RenMinMedicalCardIndexActivity target;

    @UiThread
    public RenMinMedicalCardIndexActivity_ViewBinding(RenMinMedicalCardIndexActivity target) {
        // Searches the activity's decor view, so its content view must be set first; the
        // activity's onCreate meets this by calling setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenMinMedicalCardIndexActivity_ViewBinding(RenMinMedicalCardIndexActivity target,
            View source) {
        this.target = target;

        // Fails at once, naming the quoted field, if an id is missing or the view class differs,
        // for example if ctb is not a CustomToolBar.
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
        RenMinMedicalCardIndexActivity target = this.target;
        // A null target shows unbind already ran, so repeating it is reported rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same six fields set in the constructor; the two lists must match.
        target.ctb = null;
        target.lv = null;
        target.emptyView = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.srl = null;
    }
}
