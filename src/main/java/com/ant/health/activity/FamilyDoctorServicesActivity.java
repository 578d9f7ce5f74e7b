/*
 * Requests the user's contract info as soon as the screen is created and keeps the parsed result
 * for the edit screen. getContractInfo clears isNext and isFailed, and its callbacks set one of
 * them. A tap on tvSigned then opens the edit screen with icb, retries a failed request, or shows
 * a not-loaded toast. The edit screen is started for result with code 0x10, and a returned result
 * code 0x10 reloads the contract info. ivLetter and tvChat open their screens without any check.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.IsContractBean;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;

/**
 * 家庭医生-服务
 */

public class FamilyDoctorServicesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivLetter)
    ImageView ivLetter;
    @BindView(R.id.tvSigned)
    TextView tvSigned;
    @BindView(R.id.tvChat)
    TextView tvChat;

    /**
     * isNext is true only after the contract info has arrived. Until then tvSigned shows a toast,
     * or reloads after a failed request, instead of opening the edit screen.
     */
    boolean isNext = false;
    /**
     * Only onFailure sets isFailed, and each new request clears it, so tvSigned retries only when
     * the latest request failed.
     */
    boolean isFailed = false;
    /**
     * Holds the last parsed contract info that is handed to the edit screen; it is null until the
     * first successful response.
     */
    IsContractBean icb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContractInfo();
        setContentView(R.layout.activity_family_doctor_services);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivLetter.setOnClickListener(this);
        tvSigned.setOnClickListener(this);
        tvChat.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLetter:
                // Opens the letter page in the app's general web view screen, passing the address
                // in the Url extra.
                startActivity(new Intent(getApplicationContext(), AppWebViewActivity.class)
                        .putExtra("Url", "https://resource.health-app.example/Agreement/views/letter.html"));
                break;
            case R.id.tvSigned:
                if (isNext) {
                    getIntent();
                    startActivityForResult(new Intent(getApplicationContext(), FamilyDoctorModifyActivity.class)
                            .putExtra("IsContractBean", icb), 0x10);
                } else if (isFailed)
                    getContractInfo();
                else
                    showToast("数据还未加载完成");
                break;
            case R.id.tvChat:
                startActivity(new Intent(getApplicationContext(), FollowDoctorActivity.class));
                break;
        }
    }


    /**
     * 获取签约信息
     */
    private void getContractInfo() {
        // Clearing both flags first means a tap while this request is pending shows the toast
        // instead of opening old data or firing a second request.
        isNext = false;
        isFailed = false;
        showCustomLoading();
        // GET with no parameters; exactly one of the two callbacks below settles the flags and the
        // loading indicator.
        NetworkRequest.get("https://api.health-app.example/new-dpim/webapi/gfd-contract/get-contract-info", null, new NetworkResponseOld() {

            @Override
            public void onSuccess(String str) {
                dismissCustomLoading();
                isNext = true;
                // The raw response string is parsed into icb, which the next tvSigned tap passes
                // to the edit screen.
                icb = GsonUtil.fromJson(str, IsContractBean.class);
            }

            @Override
            public void onFailure(String str) {
                // On failure isNext stays false, so tvSigned keeps refusing until a later reload
                // succeeds. A 0x10 result or a tap on tvSigned triggers that reload.
                isFailed = true;
                dismissCustomLoadingWithMsg(str);
            }
        });
    }

    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0x10://修改完信息返回
                switch (resultCode) {
                    // Only request code 0x10 together with result code 0x10 triggers a reload. Any
                    // other result leaves isNext and icb as they were, and every path still
                    // reaches super.
                    case 0x10:
                        isNext = false;
                        getContractInfo();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
