/*
 * Looks up the target activity's toolbar, list, empty-view frame and refresh layout by id under a
 * root view and stores each in its field, then nulls them in unbind, which may run only once.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenZhenJianYanJianChaJiLuXiangQingJianYanActivity_ViewBinding implements Unbinder {
    private MenZhenJianYanJianChaJiLuXiangQingJianYanActivity target;

    /**
     * Searches the window's decor view, so the content view must already be set.
     */
    @UiThread
    public MenZhenJianYanJianChaJiLuXiangQingJianYanActivity_ViewBinding(MenZhenJianYanJianChaJiLuXiangQingJianYanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id that is missing or of the wrong class throws immediately, naming the field.
     */
    @UiThread
    public MenZhenJianYanJianChaJiLuXiangQingJianYanActivity_ViewBinding(MenZhenJianYanJianChaJiLuXiangQingJianYanActivity target, View source) {
        this.target = target;

        target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    /**
     * Nulls target before the fields, so a second call throws instead of clearing again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MenZhenJianYanJianChaJiLuXiangQingJianYanActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctb = null;
        target.lv = null;
        target.emptyView = null;
        target.srl = null;
    }
}
