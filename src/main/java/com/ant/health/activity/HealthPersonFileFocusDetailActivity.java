/*
 * Shows a description of one inspection item, titled with the item's Chinese name passed in the
 * intent. The item's English name and result type from the same intent are sent as query
 * parameters. The returned item_info text fills the single TextView.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.widget.CustomToolBar;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 项目说明
 */
public class HealthPersonFileFocusDetailActivity extends BaseActivity {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Set in initView and read by getdData, so initView must run first.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_person_file_focus_detail);
        ButterKnife.bind(this);
        initView();
        getdData();
    }

    private void initView() {
        intent = getIntent();
        // A missing item_cn_name extra gives a title ending in the text null, through string
        // concatenation.
        ctb.setTitleText("关于" + intent.getStringExtra("item_cn_name"));
    }

    private void getdData() {
        showCustomLoadingWithMsg("正在加载中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("item_eg_name", intent.getStringExtra("item_eg_name"));
        hm.put("result_type", intent.getStringExtra("result_type"));
        NetworkRequest.get("https://api.health.example/new-dpim/webapi/hospital/Inspection/get-item-info", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                try {
                    JSONObject jo = new JSONObject(response);
                    // optString returns an empty string when item_info is absent, so the text is
                    // cleared rather than an error raised; only a body that is not a JSON object
                    // reaches the catch.
                    tv.setText(jo.optString("item_info"));
                } catch (Exception e) {
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onFailure(String message) {
                // Failure closes the loading dialog and shows the message, and the text view keeps
                // its layout content.
                dismissCustomLoadingWithMsg(message);
            }
        });
    }
}
