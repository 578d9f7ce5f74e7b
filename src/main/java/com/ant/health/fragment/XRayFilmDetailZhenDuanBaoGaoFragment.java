/*
 * Renders one X-ray film record into a report screen of labelled text views. setData stores the
 * record and, when the inherited isFirst flag is false, fills the views at once; otherwise
 * onFirstLoad fills them. setViewData reads two nested objects from the record: image_info
 * supplies the findings and diagnosis text, and patient_info_ext.patient_info supplies the
 * hospital, patient, check item, submitter and assessor fields. Multi-line fields show a fixed
 * heading in the default colour with the value after it in gray, and a missing value falls back to
 * the bare heading or to an empty string.
 */
package com.ant.health.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilm;

public class XRayFilmDetailZhenDuanBaoGaoFragment extends BaseFragment {

    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvAssessTime)
    TextView tvAssessTime;
    @BindView(R.id.tvAssessorName)
    TextView tvAssessorName;
    @BindView(R.id.tvCheckItem)
    TextView tvCheckItem;
    @BindView(R.id.tvExaminationReport)
    TextView tvExaminationReport;
    @BindView(R.id.tvExaminationShow)
    TextView tvExaminationShow;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvImageId)
    TextView tvImageId;
    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvSubmitTime)
    TextView tvSubmitTime;
    @BindView(R.id.tvSubmitterName)
    TextView tvSubmitterName;

    /**
     * Record set through setData; while it is null, setViewData changes nothing.
     */
    private XRayFilm data;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_x_ray_film_detail_zhen_duan_bao_gao, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fills the bound views from data, so it must run after createView has bound them. It writes
     * views only for the parts of the record that exist: when patient_info_ext is present but its
     * patient_info is null, the hospital, check item and patient views are not touched and keep
     * whatever text they had.
     */
    private void setViewData() {
        if (data != null) {
            XRayFilm image_info = data.getImage_info();
            // Without image_info both text views still get their headings, so findings left over
            // from an earlier record are replaced.
            if (image_info == null) {
                tvExaminationShow.setText("检查所见\n");
                tvExaminationReport.setText("诊断所得\n");
            } else {
                String examination_show = image_info.getExamination_show();
                if (TextUtils.isEmpty(examination_show)) {
                    tvExaminationShow.setText("检查所见\n");
                } else {
                    // The gray span covers the whole value, from 0 to its length, and
                    // EXCLUSIVE_EXCLUSIVE stops it from growing when text is inserted at either
                    // edge. Appending to the 5-character heading shifts the span, so a 3-character
                    // value ends up gray at 5 to 8 while the heading keeps the default colour.
                    SpannableString examination_show_ss = new SpannableString(examination_show);
                    examination_show_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, examination_show_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvExaminationShow.setText(new SpannableStringBuilder("检查所见\n").append(examination_show_ss));
                }
                String examination_report = image_info.getExamination_report();
                if (TextUtils.isEmpty(examination_report)) {
                    tvExaminationReport.setText("诊断所得\n");
                } else {
                    SpannableString examination_report_ss = new SpannableString(examination_report);
                    examination_report_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, examination_report_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvExaminationReport.setText(new SpannableStringBuilder("诊断所得\n").append(examination_report_ss));
                }
            }

            XRayFilm patient_info_ext = data.getPatient_info_ext();
            if (patient_info_ext == null) {
                // Without patient_info_ext the title falls back to the heading alone and the check
                // item shows only its heading; the other patient views are left as they are.
                tvHospitalName.setText("放射报告单");
                tvCheckItem.setText("检查部位\n");
            } else {
                XRayFilm patient_info = patient_info_ext.getPatient_info();
                if (patient_info != null) {
                    String hospital_name = patient_info.getHospital_name();
                    // With a hospital name the title becomes two lines: the name, then the report
                    // heading.
                    tvHospitalName.setText(TextUtils.isEmpty(hospital_name) ? "放射报告单" : new StringBuilder(hospital_name).append("\n放射报告单"));
                    String image_id = patient_info.getImage_id();
                    tvImageId.setText(TextUtils.isEmpty(image_id) ? "" : image_id);

                    String patient_name = patient_info.getPatient_name();
                    tvPatientName.setText(TextUtils.isEmpty(patient_name) ? "" : patient_name);
                    String gender = patient_info.getGender();
                    tvGender.setText(TextUtils.isEmpty(gender) ? "" : gender);
                    String age = patient_info.getAge();
                    tvAge.setText(TextUtils.isEmpty(age) ? "" : age);

                    String check_item = patient_info.getCheck_item();
                    if (TextUtils.isEmpty(check_item)) {
                        tvCheckItem.setText("检查部位\n");
                    } else {
                        SpannableString check_item_ss = new SpannableString(check_item);
                        check_item_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, check_item_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCheckItem.setText(new SpannableStringBuilder("检查部位\n").append(check_item_ss));
                    }

                    String submitter_name = patient_info.getSubmitter_name();
                    tvSubmitterName.setText(TextUtils.isEmpty(submitter_name) ? "" : submitter_name);
                    String submit_time = patient_info.getSubmit_time();
                    // Keeps only the first 10 characters of the time text, so a non-empty value
                    // must be at least 10 characters long; assess_time below follows the same
                    // rule.
                    tvSubmitTime.setText(TextUtils.isEmpty(submit_time) ? "" : submit_time.substring(0, 10));
                    String assessor_name = patient_info.getAssessor_name();
                    tvAssessorName.setText(TextUtils.isEmpty(assessor_name) ? "" : assessor_name);
                    String assess_time = patient_info.getAssess_time();
                    tvAssessTime.setText(TextUtils.isEmpty(assess_time) ? "" : assess_time.substring(0, 10));

                }
            }
        }
    }

    public void setData(XRayFilm data) {
        this.data = data;
        // isFirst comes from BaseFragment; while it is true the record is only stored, and
        // onFirstLoad renders it later.
        if (!isFirst) {
            setViewData();
        }
    }

    @Override
    public void onFirstLoad() {
        setViewData();
    }
}
