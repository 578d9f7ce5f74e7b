/*
 * Connects the activity's bound fields to its layout: the constructor finds the toolbar, list and
 * confirm text view in the decor view and checks their types, and unbind sets them back to null.
 */
package com.ant.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * The target is held only until unbind clears it.
 */
public class FamilyDoctorModifyActivity_ViewBinding implements Unbinder
{
    private FamilyDoctorModifyActivity target;

    @UiThread
    public FamilyDoctorModifyActivity_ViewBinding(FamilyDoctorModifyActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyDoctorModifyActivity_ViewBinding(FamilyDoctorModifyActivity target, View source)
    {
        this.target = target;

        target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.tvYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'tvYes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FamilyDoctorModifyActivity target = this.target;
        // Calling unbind a second time fails here, because the first call already cleared the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctb = null;
        target.lv = null;
        target.tvYes = null;
    }
}
