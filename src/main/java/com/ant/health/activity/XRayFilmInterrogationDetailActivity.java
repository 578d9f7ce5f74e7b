/*
 * Shows one film-reading order. onCreate binds the views and calls getData, which shows a loading
 * indicator and sends the intent's "bill_code" extra as the "orderId" parameter of a GET request.
 * On success the JSON is parsed into the data field, setViewData copies it into the text views,
 * and only then is the indicator dismissed. On failure the indicator is dismissed with the
 * response message. setViewData reads two nested objects of the same XRayFilm type, one for the
 * order result and one for patient details; a missing one leaves its views unchanged.
 */
package com.ant.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilm;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;

import java.util.HashMap;

public class XRayFilmInterrogationDetailActivity extends BaseActivity {

    @BindView(R.id.tvImageId)
    TextView tvImageId;
    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvCheckItem)
    TextView tvCheckItem;
    @BindView(R.id.tvPerformance)
    TextView tvPerformance;
    @BindView(R.id.tvDiagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.tvSubmitterName)
    TextView tvSubmitterName;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    /**
     * Set only by the success callback of getData. It stays null until then, or when parsing
     * yields nothing; in that case setViewData leaves every view as the layout has it.
     */
    private XRayFilm data;//数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_interrogation_detail);
        //view annotation
        ButterKnife.bind(this);
        //getdata
        getData();
    }

    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        // The extra named "bill_code" is sent under the key "orderId"; a missing extra puts a null
        // value into the map.
        hm.put("orderId", getIntent().getStringExtra("bill_code"));
        NetworkRequest.get(GeneralRequest.newBuilder().
                url("https://api.cloud-film.example/cloud-film-api/webapi/order/get-order").
                params(hm).newNetworkResponse(new NetworkResponse() {
            @Override
            public void onSuccess(GeneralResponse mGeneralResponse) {
                // The field is assigned before setViewData runs because setViewData reads the
                // field rather than taking a parameter.
                data = GsonUtil.fromJson(mGeneralResponse.getReponse(), XRayFilm.class);
                setViewData();
                dismissCustomLoading();
            }

            @Override
            public void onFailure(GeneralResponse mGeneralResponse) {
                dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            }
        }).build());
    }

    /**
     * Each multi-line view gets a fixed heading line followed by the value in gray, with a
     * ForegroundColorSpan covering the whole value. With an empty or null value only the heading
     * and its line break are shown, so the heading appears whenever its parent object exists.
     */
    private void setViewData() {
        if (data != null) {
            XRayFilm cloud_film_order = data.getCloud_film_order();
            // Without the order result, only the two headings are set; the image id and finish
            // time keep their layout text.
            if (cloud_film_order == null) {
                tvPerformance.setText("检查所见\n");
                tvDiagnosis.setText("诊断所得\n");
            } else {
                tvImageId.setText(cloud_film_order.getImage_id());
                String performance = cloud_film_order.getPerformance();
                if (TextUtils.isEmpty(performance)) {
                    tvPerformance.setText("检查所见\n");
                } else {
                    SpannableString performance_ss = new SpannableString(performance);
                    performance_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, performance_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPerformance.setText(new SpannableStringBuilder("检查所见\n").append(performance_ss));
                }
                String diagnosis = cloud_film_order.getDiagnosis();
                if (TextUtils.isEmpty(diagnosis)) {
                    tvDiagnosis.setText("诊断所得\n");
                } else {
                    SpannableString diagnosis_ss = new SpannableString(diagnosis);
                    diagnosis_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, diagnosis_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDiagnosis.setText(new SpannableStringBuilder("诊断所得\n").append(diagnosis_ss));
                }
                // Only the first ten characters are shown, so a 19-character value displays just
                // its leading ten; an empty or null value leaves the view unchanged.
                String finish_time = cloud_film_order.getFinish_time();
                if (!TextUtils.isEmpty(finish_time))
                    tvFinishTime.setText(finish_time.substring(0, 10));
            }
            // Patient details are read independently of the order result, so either object may be
            // present without the other.
            XRayFilm order_other_vo = data.getOrder_other_vo();
            if (order_other_vo != null) {
                tvPatientName.setText(order_other_vo.getPatient_name());
                tvGender.setText(order_other_vo.getGender());
                tvAge.setText(order_other_vo.getAge());

                String check_item = order_other_vo.getCheck_item();
                if (TextUtils.isEmpty(check_item)) {
                    tvCheckItem.setText("检查部位\n");
                } else {
                    SpannableString check_item_ss = new SpannableString(check_item);
                    check_item_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, check_item_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCheckItem.setText(new SpannableStringBuilder("检查部位\n").append(check_item_ss));
                }

                tvSubmitterName.setText(order_other_vo.getSubmitter_name());
            }
        }
    }
}
