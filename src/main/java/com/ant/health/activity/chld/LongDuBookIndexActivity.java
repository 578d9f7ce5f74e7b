/*
 * Lets a user confirm a booking for one doctor's schedule slot. onCreate reads a DoctorOfLongDu
 * from the "DoctorInfo" extra to fill the header views, and setViewData picks the shown name and
 * the button label from the current UserInfo. A tap on the button runs the same three-way check: a
 * logged-out user goes to login, a user without a name goes to the profile screen, and anyone else
 * posts the booking. A local "USERINFO_ACTIVITY" broadcast and the onLoginBroadcastReceiver hook
 * both rerun setViewData, so the label follows login or profile changes. A successful booking
 * opens LongDuBookSuccessActivity with an OperationParams and broadcasts "FINISH_ACTIVITY" before
 * finishing.
 */
package com.ant.health.activity.chld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.BaseActivity;
import com.ant.health.activity.PersonIndexActivity;
import com.ant.health.entity.DoctorOfLongDu;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.HashMap;

public class LongDuBookIndexActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.tvDepartmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    /**
     * Slot shown in the header; it is read once in onCreate and dereferenced in initView, so the
     * "DoctorInfo" extra must be present.
     */
    private DoctorOfLongDu params;
    private LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver mBroadcastReceiver;

    {
        // Runs before onCreate, so the receiver already exists when registerBroadcastReceiver
        // hands it to the manager; the receiver only refreshes views and never books.
        mLocalBroadcastManager = BroadcastUtil.getLBM();
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.print(TAG, "mBroadcastReceiver");
                if (intent != null) {
                    String action = intent.getAction();
                    if ("USERINFO_ACTIVITY".equals(action)) {
                        LogUtil.print(TAG, "USERINFO_ACTIVITY");
                        setViewData();
                    }
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_long_du_book_index);
        ButterKnife.bind(this);
        // Must come before initView, which reads every header field from params.
        params = getIntent().getParcelableExtra("DoctorInfo");

        initView();
        // Registered here and removed in onDestroy, so the receiver does not outlive the activity.
        registerBroadcastReceiver();
    }

    private void initView() {
        tv.setOnClickListener(this);
        tvDepartmentName.setText(params.getDepartment_name());
        tvRoomName.setText(params.getRoom_name());
        tvDoctorName.setText(params.getDoctor_name());
        // Builds "shift bgn～end" with a full-width tilde, e.g. shift "AM", bgn "08:00" and end
        // "12:00" give "AM 08:00～12:00".
        tvDateTime.setText(new StringBuilder(params.getShift()).append(" ").append(params.getBgn()).append("\uff5e").append(params.getEnd()));

        setViewData();
    }

    /**
     * Three cases, kept in step with onClick: no user gives an empty name and "请先登录", a user with
     * an empty name gives an empty name and "完善资料", and a named user shows the name and "确认预约".
     */
    private void setViewData() {
        tvName.setText(UserInfoUtil.getUserinfo() == null ? "" : TextUtils.isEmpty(UserInfoUtil.getUserinfo().getName()) ? "" : UserInfoUtil.getUserinfo().getName());
        tv.setText(UserInfoUtil.getUserinfo() == null ? "请先登录" : TextUtils.isEmpty(UserInfoUtil.getUserinfo().getName()) ? "完善资料" : "确认预约");
    }

    /**
     * The booking sends hospital_id, schedule_id and id, taken as string extras of the launching
     * intent rather than from params.
     */
    private void book() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));
        hm.put("schedule_id", getIntent().getStringExtra("schedule_id"));
        hm.put("id", getIntent().getStringExtra("id"));

        NetworkRequest.post("https://api.health.example/patient-api/webapi/doctor/register", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {//预约成功
                dismissCustomLoading();
                hideBtns();
                showTitle("预约成功");
                showBtns(new int[]{R.string.ok});
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog has only the OK button and is dismissed before the switch, so
                        // it closes whatever id arrives.
                        dismissCustomDialog();
                        switch (v.getId()) {
                            case R.string.ok: {
                                OperationParams operation_params = new OperationParams();
                                // The new register id is the "last_insert_id" field of the
                                // response body, and the patient id comes from the current user,
                                // so a user must still be logged in when OK is pressed.
                                operation_params.setRegister_id(GsonUtil.fromJson(response, "last_insert_id", String.class));
                                operation_params.setSchedule_id(getIntent().getStringExtra("schedule_id"));
                                operation_params.setHospital_id(getIntent().getStringExtra("hospital_id"));
                                operation_params.setPatient_id(UserInfoUtil.getUserinfo().getUser_id());
                                startActivity(new Intent(getApplicationContext(), LongDuBookSuccessActivity.class).putExtra("OperationParams", operation_params));
                                // Tells any listener for "FINISH_ACTIVITY" to close, then this
                                // screen finishes too, leaving the success screen on top.
                                BroadcastUtil.sendBroadcast(new Intent("FINISH_ACTIVITY"));
                                finish();
                            }
                            break;
                        }
                    }
                });
                showCustomDialog();
            }

            @Override
            public void onFailure(String message) {//预约失败
                // On failure the server message is shown and the button and state stay as they
                // were, so the user can tap again.
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Same three cases as setViewData, so the action matches the label that was just shown.
        switch (v.getId()) {
            case R.id.tv: {
                UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                if (mUserInfo == null) {
                    startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
                } else {
                    if (TextUtils.isEmpty(mUserInfo.getName())) {
                        startActivity(new Intent(getApplicationContext(), PersonIndexActivity.class));
                    } else {
                        book();
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onLoginBroadcastReceiver() {
        // setViewData touches views, so it is posted to the main thread; the booking check below
        // runs on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setViewData();
            }
        });

        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        // Resumes a booking the user started while logged out, but only once the user also has a
        // name; without one the label just changes to "完善资料".
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getName())) {
            book();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }

    private void registerBroadcastReceiver() {
        LogUtil.print(TAG, "registerBroadcastReceiver");

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("USERINFO_ACTIVITY");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    private void unregisterBroadcastReceiver() {
        // Both fields are set in the instance initializer, so this check only skips unregistering
        // if getLBM returned null.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
