/*
 * Binds the views of MenZhenJiLuIndexActivity by id and releases them again. The two-argument
 * constructor looks up each of the ten fields under the given root view and throws if an id is
 * missing or has the wrong type. The one-argument form uses the activity window's decor view as
 * the root. unbind clears the same ten fields and may run only once.
 */
package com.ant.health.activity.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenZhenJiLuIndexActivity_ViewBinding implements Unbinder {

    private MenZhenJiLuIndexActivity target;

    @UiThread
    public MenZhenJiLuIndexActivity_ViewBinding(MenZhenJiLuIndexActivity target) {
        // Uses the whole window's decor view as the search root, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenZhenJiLuIndexActivity_ViewBinding(MenZhenJiLuIndexActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description that names the field in the error raised when the
        // view is missing or of another type.
        target.tvHospitalNameDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvHospitalNameDepartmentName, "field 'tvHospitalNameDepartmentName'", TextView.class);
        target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tvDiagnose, "field 'tvDiagnose'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
        target.llChaKanXiangQing = Utils.findRequiredViewAsType(source, R.id.llChaKanXiangQing, "field 'llChaKanXiangQing'", LinearLayout.class);
        target.tvChaKanQuanBu = Utils.findRequiredViewAsType(source, R.id.tvChaKanQuanBu, "field 'tvChaKanQuanBu'", TextView.class);
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
        target.tvJianYanJianChaCount = Utils.findRequiredViewAsType(source, R.id.tvJianYanJianChaCount, "field 'tvJianYanJianChaCount'", TextView.class);
        target.tvHospitalCount = Utils.findRequiredViewAsType(source, R.id.tvHospitalCount, "field 'tvHospitalCount'", TextView.class);
        target.tvInpatientCount = Utils.findRequiredViewAsType(source, R.id.tvInpatientCount, "field 'tvInpatientCount'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking target into a local lets the field be cleared before the views are nulled; a
        // second call finds target null and throws.
        MenZhenJiLuIndexActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHospitalNameDepartmentName = null;
        target.tvDiagnose = null;
        target.tvBeginTime = null;
        target.llChaKanXiangQing = null;
        target.tvChaKanQuanBu = null;
        target.tvTotalFee = null;
        target.tvJianYanJianChaCount = null;
        target.tvHospitalCount = null;
        target.tvInpatientCount = null;
        target.srl = null;
    }
}
