/*
 * Shows one piece of text fetched for the inpatient serial number passed in the intent. getData
 * runs on create and on every pull to refresh. It sends the serial number as a request parameter,
 * and on success it puts the string found under report_content in the response into the bound
 * TextView. Without a serial number, no request is made and only the refresh indicator is stopped.
 */
package com.ant.health.activity.ylqjt;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class ZhuYuanChuYuanXiaoJieIndexActivity extends BaseActivity {
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv)
    TextView tv;

    private String inpatient_serial_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_yuan_chu_yuan_xiao_jie_index);
        ButterKnife.bind(this);

        // Null when the extra is absent, which makes every getData call skip the network request.
        inpatient_serial_number = getIntent().getStringExtra("inpatient_serial_number");

        initView();
        getData();
    }

    private void initView() {
        // Load-more is off, so pull to refresh is the only reload path.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        // An empty or missing number stops the refresh indicator without touching the text, so the
        // view keeps its layout default.
        if (TextUtils.isEmpty(inpatient_serial_number)) {
            srl.finishRefresh();
        } else {
            showCustomLoadingWithMsg("正在请求中...");
            HashMap<String, String> hm = new HashMap<>();
            hm.put("inpatient_serial_number", inpatient_serial_number);
            NetworkRequest.get(GeneralRequest.newBuilder()
                    .url("https://health-api.example/health-data-api/webapi/inpatient/getChuyuanxiaojie")
                    .params(hm)
                    .newNetworkResponse(mNetworkResponse)
                    .build());
        }
    }

    private NetworkResponse mNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // The response body and the key report_content go to GsonUtil, and the resulting
            // string replaces any text from an earlier load.
            tv.setText(GsonUtil.fromJson(mGeneralResponse.getReponse(), "report_content", String.class));
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // On failure the previously shown text stays, and the response's message is passed to
            // the loading dismissal.
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };
}
