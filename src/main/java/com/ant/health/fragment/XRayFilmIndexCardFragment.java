/*
 * Lists the user's medical cards for the hospitals named in the host activity's hospital_id_list
 * extra and opens a card's detail on tap. onFirstLoad registers a local broadcast receiver and
 * loads the list; later loads come from a pull on the refresh layout or from the two card
 * broadcasts. Every load goes through getData, which is skipped while the inherited isFirst flag
 * is true. Each success replaces datas with the parsed list and rebinds the adapter to it, and
 * onDestroy unregisters the receiver.
 */
package com.ant.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.MedicalCardDetailActivity;
import com.ant.health.adapter.XRayFilmMedicalCardIndexActivityAdapter;
import com.ant.health.entity.MedicalCard;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class XRayFilmIndexCardFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private XRayFilmMedicalCardIndexActivityAdapter adapter = new XRayFilmMedicalCardIndexActivityAdapter();
    private Intent intent;
    /**
     * Null until the first successful response; the adapter is given this list only in onSuccess,
     * not in initView.
     */
    private ArrayList<MedicalCard> datas;

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Reloads on either of the two actions registered in registerBroadcastReceiver; other actions
     * and a null intent are ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("del_medical_card_activity".equals(action) || "bind_medical_card_activity".equals(action)) {
                    if (!isFirst)
                        getData();
                }
            }
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_x_ray_film_index_card, null);
        ButterKnife.bind(this, view);
        intent = getActivity().getIntent();
        initView();
        return view;
    }

    private void initView() {
        // Sets the empty state's image and prompt text once; getData only toggles the empty view's
        // visibility.
        ivEmpty.setImageResource(R.mipmap.empty_medical_card);
        tvEmpty.setText("请先添加就诊卡");
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);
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
        if (!isFirst) {
            // When the adapter already holds this list, clearing it and notifying removes the old
            // rows before the request.
            if (datas != null && datas.size() != 0) {
                datas.clear();
                adapter.notifyDataSetChanged();
            }
            showCustomLoading();
            HashMap<String, String> hm = new HashMap<>();
            // The hospital id list is forwarded unchanged from the activity Intent read in
            // createView.
            hm.put("hospital_id_list", intent.getStringExtra("hospital_id_list"));
            NetworkRequest.get("https://api.example/patient-api/webapi/user/list-medical-card", hm, new NetworkResponseOld() {
                @Override
                public void onSuccess(String response) {
                    // GsonUtil receives the key "list" along with the list type. The result is a
                    // new object, so the adapter is pointed at it before notifying.
                    datas = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<MedicalCard>>() {
                    }.getType());
                    adapter.setDatas(datas);
                    if (datas == null || datas.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    dismissCustomLoading();
                    srl.finishRefresh();
                }

                @Override
                public void onFailure(String message) {
                    // Because getData cleared any earlier rows before requesting, a failure
                    // normally leaves datas empty or null, and the empty view is shown.
                    if (datas == null || datas.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    dismissCustomLoadingWithMsg(message);
                    srl.finishRefresh();
                }
            });
        }
    }

    @Override
    public void onFirstLoad() {
        // The receiver is registered here rather than at creation, so broadcasts sent before the
        // first load are not received.
        registerBroadcastReceiver();
        getData();
    }

    private void registerBroadcastReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("del_medical_card_activity");
        mIntentFilter.addAction("bind_medical_card_activity");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            // Nulling the receiver makes a repeated call skip the unregister.
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
            case R.id.ll: {
                // The tag is read as an index into datas; the row and its image share this handler
                // and open the same card.
                if (datas == null || datas.size() == 0) return;
                Object tag = view.getTag();
                if (tag != null) {
                    startActivity(new Intent(AppUtil.getContext(), MedicalCardDetailActivity.class).putExtra("MedicalCard", datas.get(Integer.parseInt(String.valueOf(tag)))));
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from triggering getData on a
        // destroyed fragment.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
