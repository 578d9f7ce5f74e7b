/*
 * Looks up the target activity's toolbar, twelve text views and refresh layout by id under a root
 * view and stores each in the matching field, then clears them all again in unbind. A binding
 * holds its target from construction until unbind. The two constructors differ only in which root
 * view is searched, and unbind may run only once per binding.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenZhenJianYanJianChaJiLuXiangQingJianChaActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are written. It is null after unbind, which is how a repeated unbind
     * is detected.
     */
    private MenZhenJianYanJianChaJiLuXiangQingJianChaActivity target;

    /**
     * Searches the window's decor view, so the whole activity layout is covered. The content view
     * must already be set, or every required lookup below fails.
     */
    @UiThread
    public MenZhenJianYanJianChaJiLuXiangQingJianChaActivity_ViewBinding(MenZhenJianYanJianChaJiLuXiangQingJianChaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent under source or the view is not of the given class,
     * and the quoted field description appears in the error. A layout lacking any of these
     * fourteen ids therefore fails here, not later with a null field.
     */
    @UiThread
    public MenZhenJianYanJianChaJiLuXiangQingJianChaActivity_ViewBinding(MenZhenJianYanJianChaJiLuXiangQingJianChaActivity target, View source) {
        this.target = target;

        target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomToolBar.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
        target.tvImageId = Utils.findRequiredViewAsType(source, R.id.tvImageId, "field 'tvImageId'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvCheckItem = Utils.findRequiredViewAsType(source, R.id.tvCheckItem, "field 'tvCheckItem'", TextView.class);
        target.tvExaminationShow = Utils.findRequiredViewAsType(source, R.id.tvExaminationShow, "field 'tvExaminationShow'", TextView.class);
        target.tvExaminationReport = Utils.findRequiredViewAsType(source, R.id.tvExaminationReport, "field 'tvExaminationReport'", TextView.class);
        target.tvSubmitterName = Utils.findRequiredViewAsType(source, R.id.tvSubmitterName, "field 'tvSubmitterName'", TextView.class);
        target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
        target.tvAssessorName = Utils.findRequiredViewAsType(source, R.id.tvAssessorName, "field 'tvAssessorName'", TextView.class);
        target.tvAssessTime = Utils.findRequiredViewAsType(source, R.id.tvAssessTime, "field 'tvAssessTime'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    /**
     * Drops the target reference first and then nulls every view field, so the activity no longer
     * holds its views. A second call finds target null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        MenZhenJianYanJianChaJiLuXiangQingJianChaActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctb = null;
        target.tvHospitalName = null;
        target.tvImageId = null;
        target.tvPatientName = null;
        target.tvGender = null;
        target.tvAge = null;
        target.tvCheckItem = null;
        target.tvExaminationShow = null;
        target.tvExaminationReport = null;
        target.tvSubmitterName = null;
        target.tvSubmitTime = null;
        target.tvAssessorName = null;
        target.tvAssessTime = null;
        target.srl = null;
    }
}
