/*
 * Links a ViewHolder of the visit-list adapter to the views of its row and later breaks that link.
 * The constructor looks up each of the four views by id in source and stores it on the holder,
 * failing with an error naming the field if a view is missing or of another type. unbind clears
 * the same fields.
 */
package com.ant.health.adapter.ylqjt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ant.health.R;

public class MenZhenJiLuLieBiaoIndexActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MenZhenJiLuLieBiaoIndexActivityAdapter.ViewHolder target;

    @UiThread
    public MenZhenJiLuLieBiaoIndexActivityAdapter$ViewHolder_ViewBinding(MenZhenJiLuLieBiaoIndexActivityAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvHospitalNameDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvHospitalNameDepartmentName, "field 'tvHospitalNameDepartmentName'", TextView.class);
        target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tvDiagnose, "field 'tvDiagnose'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
        target.llChaKanXiangQing = Utils.findRequiredViewAsType(source, R.id.llChaKanXiangQing, "field 'llChaKanXiangQing'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenZhenJiLuLieBiaoIndexActivityAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHospitalNameDepartmentName = null;
        target.tvDiagnose = null;
        target.tvBeginTime = null;
        target.llChaKanXiangQing = null;
    }
}
