/*
 * Shows a doctor's profile (avatar, name, title, introduction, specialties and honors), fetched
 * with the doctor id from the launching intent, and lets the user tap one view to check the order
 * state. When that check returns status code "0", it opens the interrogation screen and forwards
 * the date range, order type and doctor id. A local broadcast receiver is registered in onCreate
 * and closes this screen when a pay result of 101 arrives. That receiver is released in both
 * finish and onDestroy.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.UserOfXRayFilm;
import com.ant.health.entity.XRayFilm;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;

import java.util.HashMap;

public class XRayFilmFamousDoctorIndexActivity extends BaseActivity
        implements
        View.OnClickListener {

    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvExperience)
    TextView tvExperience;
    @BindView(R.id.tvGoodAt)
    TextView tvGoodAt;
    @BindView(R.id.tvHonor)
    TextView tvHonor;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * The launching intent is kept so state() can later forward its start_day, end_day and type
     * extras. The id is read once in onCreate, used in the avatar and profile URLs, and passed on
     * to the next screen.
     */
    private Intent intent;
    private String id;

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Only the "PAY_RESULT_ACTIVITY" action is handled. The status comes from an int extra of the
     * same name and defaults to -1 when absent, so a missing extra falls to the default branch and
     * leaves the screen open.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context mContext, final Intent mIntent) {
            if (null != mIntent) {
                String mAction = mIntent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(mAction)) {
                    int paymentStatus = mIntent.getIntExtra("PAY_RESULT_ACTIVITY",
                            -1);
                    switch (paymentStatus) {
                        // The pay result page reports 101: close this page too
                        case 101:
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_x_ray_film_famous_doctor_index);
        ButterKnife.bind(this);

        // Registered before the profile request, so a pay result broadcast is caught from the
        // start; the matching unregister runs in finish or onDestroy.
        registerBroadcastReceiver();

        intent = getIntent();
        id = intent.getStringExtra("id");

        initView();

        getDoctor();

    }

    private void initView() {
        // The avatar is made square at one seventh of the screen width; for example, 1080 px gives
        // 154 px per side after integer division.
        sdv.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.widthPixels() / 7, AppUtil.widthPixels() / 7));
        sdv.setImageURI(Uri.parse("https://api.hospital.example/cloud-film-api/webapi/professional/get-doctor-avatar/" + id));

        tv.setOnClickListener(this);
    }

    private void getDoctor() {

        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.hospital.example/cloud-film-api/webapi/professional/get-doctor/" + id)
                .newNetworkResponse(new NetworkResponse() {

                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        // The raw response body is parsed into the user entity. If parsing yields
                        // null, the method returns early and the views keep their layout text.
                        final UserOfXRayFilm data = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                                UserOfXRayFilm.class);
                        if (null == data) {
                            return;
                        }
                        // View updates are wrapped in runOnUiThread so they run on the main thread
                        // whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                tvName.setText(data.getName());
                                tvTitle.setText(data.getTitle());
                                String $Experience = data.getExperience();
                                // Each section always begins with its heading line. The body text
                                // follows the newline only when it is non-empty, so a null or
                                // empty field shows just the heading.
                                tvExperience.setText(TextUtils.isEmpty($Experience) ? "医生简介\n"
                                        : ("医生简介\n" + $Experience));
                                String $GoodAt = data.getGood_at();
                                tvGoodAt.setText(TextUtils.isEmpty($GoodAt) ? "擅长\n" : ("擅长\n" + $GoodAt));
                                String $Honor = data.getHonor();
                                tvHonor.setText(TextUtils.isEmpty($Honor) ? "荣誉\n" : ("荣誉\n" + $Honor));
                            }
                        });
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        // On failure only a toast with the response message appears, and the
                        // profile views stay as laid out.
                        showToast(mGeneralResponse.getMessage());
                    }
                }).build());

    }

    private void state() {
        // The loading indicator shown here is dismissed in both callbacks; the failure path passes
        // its message into the dismissal.
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<String, String>();

        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.hospital.example/cloud-film-api/webapi/order/state").params(hm)
                .newNetworkResponse(new NetworkResponse() {

                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        dismissCustomLoading();
                        // If the body does not parse into the status entity, the raw response text
                        // itself is shown as the toast.
                        XRayFilm mXRayFilm = GsonUtil.fromJson(mGeneralResponse.getReponse(), XRayFilm.class);
                        if (mXRayFilm == null) {
                            showToast(mGeneralResponse.getReponse());
                        } else {
                            // The status code is compared as the string "0". Any other value,
                            // including null, shows the info message instead of navigating.
                            if ("0".equals(mXRayFilm.getStatus_code())) {
                                // The next screen gets a fixed comma-separated hospital id list
                                // and the date range from this screen's intent. It also gets this
                                // screen's "type" extra renamed to "order_type", the doctor id,
                                // and a type of "m".
                                startActivity(new Intent(getApplicationContext(),
                                        XRayFilmInterrogationIndexActivity.class).putExtra("hospital_id_list",
                                        "6" + "," +
                                                "8" + "," +
                                                "13")
                                        .putExtra("start_day",
                                                intent.getStringExtra("start_day"))
                                        .putExtra("end_day",
                                                intent.getStringExtra("end_day"))
                                        .putExtra("order_type",
                                                intent.getStringExtra("type"))
                                        .putExtra("id", id)
                                        .putExtra("type", "m"));
                            } else {
                                showToast(mXRayFilm.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                    }
                }).build());
    }

    @Override
    public void onClick(View v) {
        // This local id is the clicked view's id and hides the doctor id field within this method.
        int id = v.getId();
        switch (id) {
            case R.id.tv:
                state();
                break;
        }

    }

    private void registerBroadcastReceiver() {
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // process reach the receiver.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver,
                new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    /**
     * Nulling the receiver makes this safe to call twice. finish() and the later onDestroy() both
     * call it, and the second call does nothing instead of unregistering again.
     */
    private void unregisterBroadcastReceiver() {
        if (null != mLocalBroadcastManager && null != mBroadcastReceiver) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        // Unregistering before super.finish() stops a late pay result broadcast from calling
        // finish again on a screen that is already closing.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
