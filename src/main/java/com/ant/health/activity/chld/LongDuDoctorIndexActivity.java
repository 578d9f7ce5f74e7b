/*
 * Shows one doctor's profile for booking and lets the user follow or unfollow that doctor. The
 * doctor parcel passed in as "DoctorInfo" is held in params and is the single state every method
 * reads and writes. The views are filled from it at once, then refreshed after getData returns the
 * server's name and follow flag. Follow and unfollow each go through the shared custom dialog,
 * post to the server, flip params' follow flag on success, re-render, and broadcast so other
 * screens can reload their doctor lists. The other button opens the number list for the same
 * doctor, date and hospital.
 */
package com.ant.health.activity.chld;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.DoctorOfLongDu;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.HashMap;

public class LongDuDoctorIndexActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvDepartmentCareer)
    TextView tvDepartmentCareer;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Doctor parcel from the launching intent; it must be present, because onCreate reads it at
     * once and every request and render uses it.
     */
    private DoctorOfLongDu params;
    /**
     * Pre-filled into the remark prompt, starting as the doctor's name; it is overwritten with
     * whatever the user confirms, and sent as the follow remark.
     */
    private String remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the shared dialog that both follow flows reconfigure before showing it.
        initCustomDialog();

        setContentView(R.layout.activity_long_du_doctor_index);
        ButterKnife.bind(this);
        params = getIntent().getParcelableExtra("DoctorInfo");
        remark = params.getDoctor_name();

        initView();
        // Views are rendered first from the passed data, so they are not blank while getData is in
        // flight.
        getData();
    }

    private void initView() {
        tvFollow.setOnClickListener(this);
        tv.setOnClickListener(this);

        setViewData();
    }

    private void setViewData() {
        // The image is selected only when the gender field equals "3"; any other value, including
        // null, leaves it unselected.
        iv.setSelected("3".equals(params.getDoctor_gender()));
        tvDoctorName.setText(TextUtils.isEmpty(params.getDoctor_name()) ? "" : params.getDoctor_name());
        // The space is added only when the department is present; for example a department "A"
        // with no career gives "A ", and no department with career "B" gives "B".
        tvDepartmentCareer.setText(new StringBuilder(TextUtils.isEmpty(params.getDepartment_name()) ? ""
                : params.getDepartment_name())
                .append(TextUtils.isEmpty(params.getDepartment_name()) ? "" : " ")
                .append(TextUtils.isEmpty(params.getCareer_name()) ? "" : params.getCareer_name()));
        tvHospitalName.setText(TextUtils.isEmpty(params.getHospital_name()) ? "" : params.getHospital_name());
        // The selected state of tvFollow is what onClick reads to choose between the unfollow and
        // follow flows, so it must always mirror params.
        tvFollow.setSelected(params.isIs_follow());
        tvFollow.setText(params.isIs_follow() ? "已关注" : "未关注");
    }

    private void getData() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));
        hm.put("id", params.getDoctor_id());

        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/doctor/get-doctor-info",
                hm,
                new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();

                        // Only the name and follow flag are taken from the response; the other
                        // fields keep the values from the intent parcel.
                        DoctorOfLongDu temp = GsonUtil.fromJson(response, DoctorOfLongDu.class);
                        params.setDoctor_name(temp.getName());
                        params.setIs_follow(temp.isIs_follow());
                        // setViewData touches views, so it is posted to the UI thread from the
                        // network callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setViewData();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFollow: {
                if (tvFollow.isSelected()) {
                    // The same dialog is reused, so the buttons and any input field from an
                    // earlier remark prompt are hidden before it is set up as a yes/no
                    // confirmation.
                    hideBtns();
                    hideET();

                    showTitle("确定取消关注？");
                    showBtns(new int[]{R.string.cancel, R.string.ok});
                    setBtnsListener(new CustomDialog.BtnsListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Only OK triggers the request; cancel or any other button just
                                // closes the dialog.
                                case R.string.ok:
                                    unsubscribe();
                                    break;
                                default:
                                    break;
                            }
                            dismissCustomDialog();
                        }
                    });
                    showCustomDialog();
                } else {
                    hideBtns();

                    showTitle("备注名");
                    // The input starts with the current remark, which is the doctor's name until
                    // the user confirms a different one.
                    showET(remark, "请输入备注名");
                    setLines(1);
                    showBtns(new int[]{R.string.cancel, R.string.ok});
                    setBtnsListener(new CustomDialog.BtnsListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.string.ok: {
                                    // The remark is stored before subscribe runs because subscribe
                                    // reads the field, not the dialog. After subscribe, control
                                    // falls into default, which only breaks.
                                    remark = getETtext();
                                    subscribe();
                                }
                                default:
                                    break;
                            }
                            dismissCustomDialog();
                        }
                    });
                    showCustomDialog();
                }
                break;
            }
            case R.id.tv: {
                // Passes the doctor, date and hospital on unchanged from this screen's own intent.
                startActivity(new Intent(getApplicationContext(), LongDuNumberListActivity.class)
                        .putExtra("DoctorInfo", params)
                        .putExtra("schedule_date", getIntent().getStringExtra("schedule_date"))
                        .putExtra("hospital_id", getIntent().getStringExtra("hospital_id")));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }

    private void unsubscribe() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        // The doctor's id is sent under the key user_id.
        hm.put("user_id", params.getDoctor_id());

        NetworkRequest.post("https://api.hospital.example/patient-api/webapi/user/cancel-follow", hm,
                new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        // The flag is flipped only after the server confirms; on failure params
                        // and the views stay as they were.
                        params.setIs_follow(false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setViewData();
                            }
                        });
                        // Tells listening screens to reload their doctor lists so the follow state
                        // there matches.
                        BroadcastUtil.sendBroadcast(new Intent("DOCTORS_REFRESH_ACTIVITY"));

                        dismissCustomLoadingWithMsg("取消关注成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg("取消关注失败");
                    }
                });
    }

    private void subscribe() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("user_id", params.getDoctor_id());
        hm.put("department", params.getDepartment_name());
        // The remark may be empty if the user cleared the input before confirming.
        hm.put("remark", remark);//备注名称

        NetworkRequest.post("https://api.hospital.example/patient-api/webapi/user/follow-user-by-id", hm,
                new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        params.setIs_follow(true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setViewData();
                            }
                        });
                        BroadcastUtil.sendBroadcast(new Intent("DOCTORS_REFRESH_ACTIVITY"));

                        dismissCustomLoadingWithMsg("关注成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg("关注失败");
                    }
                });
    }
}
