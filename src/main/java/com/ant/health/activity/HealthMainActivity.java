/*
 * Shows a grid of health indicator tiles and, for a signed-in user, fills it with the user's sign
 * data fetched from the server. onCreate binds the layout, builds the adapter from the fixed
 * indicator list, then requests data. The network callback writes into that same adapter, so the
 * adapter must exist before the request starts. Tapping a tile opens the matching indicator screen
 * when an access token is present, and the login screen otherwise.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.HealthIndicationAdapter;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.IndicationSignData;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollGridView;

public class HealthMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.nsgv)
    NoScrollGridView nsgv;
    /**
     * Created by initView and later filled by the loadIndication callback, which pushes the
     * fetched sign data into it.
     */
    HealthIndicationAdapter healthIndicationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_main);
        // Binding must follow setContentView because the views are looked up in the content that
        // call has just set.
        ButterKnife.bind(this);
        // initView must run before loadData because the response handler in loadIndication uses
        // healthIndicationAdapter, which would still be null otherwise.
        initView();
        loadData();
    }

    private void loadData() {
        // A guest sees only the grid built from the static indicator list, with no sign data.
        if (UserInfoUtil.isLogin()) {
            loadIndication();
        }
    }

    private void initView() {
        healthIndicationAdapter = new HealthIndicationAdapter(this, SystemResource.getHealthIndication());
        nsgv.setAdapter(healthIndicationAdapter);
        nsgv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cases compare the clicked view's id against string resource ids, so only tiles whose
        // view id equals one of these four resources react; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.string.indication_blood_glucose:
                UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                // The user counts as signed in only when user info exists and its access token is
                // non-empty; a null user or an empty token both route to the login screen.
                if (null != mUserInfo && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
                    startActivity(new Intent(this, HealthIndicationBloodGlucoseActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
                }
                break;
            case R.string.indication_blood_pressure:
                mUserInfo = UserInfoUtil.getUserinfo();
                if (null != mUserInfo && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
                    startActivity(new Intent(this, HealthIndicationBloodPressActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
                }
                break;
            case R.string.indication_indication_weight:
                mUserInfo = UserInfoUtil.getUserinfo();
                if (null != mUserInfo && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
                    startActivity(new Intent(this, HealthIndicationWeightActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
                }
                break;
            case R.string.indication_temperature:
                mUserInfo = UserInfoUtil.getUserinfo();
                if (null != mUserInfo && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
                    startActivity(new Intent(this, HealthIndicationTemperatureActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
                }
                break;
        }
    }

    private void loadIndication() {
        // The null argument sends no extra parameters with the request.
        NetworkRequest.get("https://api.health.example/new-dpim/webapi/user/get-sign-data", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The response and the key sign_data are passed to GsonUtil to produce the sign
                // data object.
                IndicationSignData signData = GsonUtil.fromJson(response, "sign_data", IndicationSignData.class);
                healthIndicationAdapter.setSignData(signData);
                // notifyDataSetChanged makes the grid rebind its items so the new values appear.
                healthIndicationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

}
