/*
 * Shows six basic patient fields of an X-ray film record. The record arrives through
 * setPatientInfo, which can run before or after the first load. It fills the text views at once
 * only when the inherited isFirst flag is false; otherwise it just stores the record, and
 * onFirstLoad applies it later.
 */
package com.ant.health.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilm;

public class XRayFilmDetailJiBenXinXiFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_x_ray_film_detail_ji_ben_xin_xi, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvSubmitterName)
    TextView tvSubmitterName;
    @BindView(R.id.tvApplyDepartment)
    TextView tvApplyDepartment;
    @BindView(R.id.tvCheckItem)
    TextView tvCheckItem;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;

    private void setViewData() {
        // A null record leaves the views as the layout defines them.
        if (patient_info != null) {
            tvPatientName.setText(patient_info.getPatient_name());
            tvGender.setText(patient_info.getGender());
            tvSubmitterName.setText(patient_info.getSubmitter_name());
            tvApplyDepartment.setText(patient_info.getApply_department());
            tvCheckItem.setText(patient_info.getCheck_item());
            tvCheckTime.setText(patient_info.getCheck_time());
        }
    }

    private XRayFilm patient_info;

    public void setPatientInfo(XRayFilm patient_info) {
        this.patient_info = patient_info;
        // While isFirst is true the record is only stored, and onFirstLoad fills the views later
        // from the stored field.
        if (!isFirst) {
            if (patient_info != null) {
                setViewData();
            }
        }
    }

    @Override
    public void onFirstLoad() {
        setViewData();
    }
}
