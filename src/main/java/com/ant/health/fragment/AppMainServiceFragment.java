/*
 * Shows a four-column grid of service entries from SystemResource and sends taps on them to the
 * matching screen. createView inflates and binds the layout, then initView gives the shared datas
 * list to the adapter, makes this fragment the click listener, and installs a grid layout manager
 * whose span lookup reads the same list. onClick acts only for a logged-in user and otherwise
 * opens the login screen. A tapped view's tag is an index into datas, and that item's text
 * resource id picks the action.
 */
package com.ant.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.HealthIndicationBloodGlucoseActivity;
import com.ant.health.activity.HealthIndicationBloodPressActivity;
import com.ant.health.activity.HealthIndicationTemperatureActivity;
import com.ant.health.activity.HealthIndicationWeightActivity;
import com.ant.health.activity.HealthPersonFileFocusListActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.activity.XRayFilmIndexActivity;
import com.ant.health.adapter.AppMainServiceFragmentAdapter;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.ServiceItem;
import com.ant.health.util.UserInfoUtil;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class AppMainServiceFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Column count of the grid, and also the width a full-row item takes, so such an item always
     * fills its row exactly.
     */
    private final int SPAN_COUNT = 4;
    /**
     * Loaded once per fragment instance. The adapter, the span lookup and onClick all index into
     * this one list, so their positions must line up.
     */
    private ArrayList<ServiceItem> datas = SystemResource.getServiceIttemDatas();
    private AppMainServiceFragmentAdapter adapter = new AppMainServiceFragmentAdapter();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_app_main_service, container, false);
        // Binding must come before initView, which dereferences rv.
        ButterKnife.bind(this, root);

        initView();

        return root;
    }

    private void initView() {
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        rv.setAdapter(adapter);
        // The inner manager attaches SizeLookup in its constructor, so span sizes are in place as
        // soon as it is set.
        rv.setLayoutManager(new GridLayoutManager());
    }

    private class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
        public GridLayoutManager() {
            // Built with the context from AppUtil rather than the fragment's activity.
            super(AppUtil.getContext(), SPAN_COUNT);
            setSpanSizeLookup(new SizeLookup());
        }
    }

    /**
     * Example with SPAN_COUNT 4: an item of type 2 returns 4, and any other type returns 1, so
     * four of them share a row. Adapter positions are assumed to match datas indices one-to-one.
     */
    private class SizeLookup extends android.support.v7.widget.GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int pos) {
            // items of type 2 fill a whole row
            return datas.get(pos).getType() == 2 ? SPAN_COUNT : 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Login is checked on each tap, not at setup, so a login made after the grid was built
        // takes effect on the next tap.
        if (UserInfoUtil.isLogin()) {
            Object tag = v.getTag();
            // Views without a tag are ignored. The tag's string form must parse as an int index
            // into datas; a non-numeric tag makes parseInt throw NumberFormatException.
            if (tag != null) {
                ServiceItem data = datas.get(Integer.parseInt(String.valueOf(tag)));
                // The item's label resource id selects the action. An item whose text matches no
                // case does nothing.
                switch (data.getText()) {
                    case R.string.fragment_app_main_service_item_search_expense:
                        // Several entries open HospitalIndexActivity and differ only in the
                        // HospitalBusiness extra passed with it.
                        startActivity(new Intent(AppUtil.getContext(), HospitalIndexActivity.class).putExtra("HospitalBusiness", 14));
                        break;
                    case R.string.fragment_app_main_service_item_search_check_report:
                        startActivity(new Intent(AppUtil.getContext(), HospitalIndexActivity.class).putExtra("HospitalBusiness", 15));
                        break;
                    case R.string.fragment_app_main_service_item_x_ray_film:
                        StringBuilder hospitals = new StringBuilder();
                        // The hospital ids go as one comma-joined string, "6,8,13", not as an
                        // array.
                        hospitals.append("6" + ",").append("8" + ",").append("13");
                        startActivity(new Intent(AppUtil.getContext(), XRayFilmIndexActivity.class).putExtra("hospital_id_list", hospitals.toString()));
                        break;
                    case R.string.fragment_app_main_service_item_indoor_navigation:
                        startActivity(new Intent(AppUtil.getContext(), HospitalIndexActivity.class).putExtra("HospitalBusiness", 19));
                        break;
                    case R.string.fragment_app_main_service_item_family_doctor:
                        startActivity(new Intent(AppUtil.getContext(), HospitalIndexActivity.class).putExtra("HospitalBusiness", 18));
                        break;
                    case R.string.fragment_app_main_service_item_counseling_service:
                        // Two entries only show a toast and open no screen.
                        showToast("正在升级");
                        break;
                    case R.string.fragment_app_main_service_item_pregnant_helper:
                        showToast("正在升级");
                        break;
                    case R.string.fragment_app_main_service_item_blood_pressure_manager:
                        startActivity(new Intent(AppUtil.getContext(), HealthIndicationBloodPressActivity.class));
                        break;
                    case R.string.fragment_app_main_service_item_blood_suger_manager:
                        startActivity(new Intent(AppUtil.getContext(), HealthIndicationBloodGlucoseActivity.class));
                        break;
                    case R.string.fragment_app_main_service_item_health_analysis:
                        startActivity(new Intent(AppUtil.getContext(), HealthPersonFileFocusListActivity.class));
                        break;
                    case R.string.fragment_app_main_service_item_weight_manager:
                        startActivity(new Intent(AppUtil.getContext(), HealthIndicationWeightActivity.class));
                        break;
                    case R.string.fragment_app_main_service_item_body_temperature_manager:
                        startActivity(new Intent(AppUtil.getContext(), HealthIndicationTemperatureActivity.class));
                        break;

                }
            }
        } else {
            // When no user is logged in, every tap opens the login screen, whatever its tag.
            startActivity(new Intent(AppUtil.getContext(), AppLoginActivity.class));
        }
    }
}
