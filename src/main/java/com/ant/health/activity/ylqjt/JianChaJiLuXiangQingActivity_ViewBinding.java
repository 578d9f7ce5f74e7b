/*
 * Binds the views of the check-record detail screen to the activity's fields and later releases
 * them. The one-argument constructor roots every lookup at the activity window's decor view, and
 * the two-argument constructor does the lookups by resource id and expected class. A missing or
 * mistyped view fails while binding. unbind may run only once; after it, the activity no longer
 * holds any of these views.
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

public class JianChaJiLuXiangQingActivity_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding. unbind nulls it, and a null value marks a binding that has
     * already been released.
     */
    private JianChaJiLuXiangQingActivity target;

    @UiThread
    public JianChaJiLuXiangQingActivity_ViewBinding(JianChaJiLuXiangQingActivity target) {
        // With the decor view as the root, each id may sit anywhere in the activity's whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JianChaJiLuXiangQingActivity_ViewBinding(JianChaJiLuXiangQingActivity target, View source) {
        this.target = target;

        // Each lookup returns the view cast to the given class. The quoted string names the field
        // in the error raised when the id is absent or the view has another type.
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

    @Override
    @CallSuper
    public void unbind() {
        JianChaJiLuXiangQingActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that any later call trips the check above.
        this.target = null;

        // Nulling each field drops the activity's references to the view tree, so those views are
        // not kept alive through it.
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
