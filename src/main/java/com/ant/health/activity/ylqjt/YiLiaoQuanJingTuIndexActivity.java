/*
 * Shows a grid of entries taken from SystemResource and fills its header entry from two network
 * calls. onCreate binds the views, wires the adapter and grid layout, then sends both requests,
 * and pull to refresh sends them again. Each successful response parses its JSON into an object
 * and stores it on the header entry of the shared datas list, then redraws. Tapping the eye icon
 * flips a per-user visibility flag kept through SPUtil. Tapping a grid entry finds it by the
 * position stored in the view's tag and opens a screen chosen by the entry's text resource id.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.ylqjt.YiLiaoQuanJingTuIndexActivityAdapter;
import com.ant.health.constant.EnumRecycleViewAdapterType;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.CardInfo;
import com.ant.health.entity.ylqjt.InpatientSummary;
import com.ant.health.entity.ylqjt.YiLiaoQuanJingTuIndexItem;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class YiLiaoQuanJingTuIndexActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private YiLiaoQuanJingTuIndexActivityAdapter adapter = new YiLiaoQuanJingTuIndexActivityAdapter();
    /**
     * The single list read by the adapter, the span lookup, both callbacks and the click handler.
     * Positions in it must match adapter positions, or the span sizes and tag lookups point at the
     * wrong entries.
     */
    private ArrayList<YiLiaoQuanJingTuIndexItem> datas = SystemResource.getYiLiaoQuanJingTuIndexItems();
    /**
     * Column count of the grid, and also the span returned for full-width rows.
     */
    private int SPAN_COUNT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_liao_quan_jing_tu_index);
        ButterKnife.bind(this);

        // initView must run first because the callbacks fired by getData use the adapter and the
        // refresh layout it configures.
        initView();
        getData();
    }

    private void initView() {
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        rv.setAdapter(adapter);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getApplicationContext(), SPAN_COUNT);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Plain items, placeholders and all divider types take one column, and every other
                // type takes the full row. For example, a header followed by eight items gives one
                // full-width row and then two rows of four.
                switch (datas.get(position).getType()) {
                    case TYPE_ITEM:
                    case TYPE_ITEM_PLACEHOLDER:
                    case TYPE_DIVIDER_VERTICAL:
                    case TYPE_DIVIDER_HORIZONTAL:
                    case TYPE_DIVIDER_HORIZONTAL_TRANSPARENT:
                        return 1;
                    default:
                        return SPAN_COUNT;
                }
            }
        });
        rv.setLayoutManager(mGridLayoutManager);

        // Load-more is switched off, so pull to refresh is the only gesture that reloads.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        // The two requests go out without waiting on each other. Each callback dismisses the
        // loading indicator and finishes the refresh on its own.
        showCustomLoading();
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://health-api.example/health-data-api/webapi/healthCard/getCardInfo")
                .newNetworkResponse(getCardInfoNetworkResponse)
                .build());
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://health-api.example/health-data-api/webapi/inpatient/getSummary")
                .newNetworkResponse(getSummaryNetworkResponse)
                .build());
    }

    private NetworkResponse getCardInfoNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // Only the first entry of type TYPE_HEADER receives the card info. If the list has no
            // header, the parsed result is dropped, but loading and refresh still end.
            for (YiLiaoQuanJingTuIndexItem item : datas) {
                if (item.getType() == EnumRecycleViewAdapterType.TYPE_HEADER) {
                    item.setCardInfo(GsonUtil.fromJson(mGeneralResponse.getReponse(), CardInfo.class));
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // On failure the header keeps whatever card info it already had, and the response's
            // message is passed to the loading dismissal.
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };
    private NetworkResponse getSummaryNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            for (YiLiaoQuanJingTuIndexItem item : datas) {
                if (item.getType() == EnumRecycleViewAdapterType.TYPE_HEADER) {
                    // Uses the same search as the card-info callback, so both results land on the
                    // same header entry whichever response arrives first.
                    item.setInpatientSummary(GsonUtil.fromJson(mGeneralResponse.getReponse(), InpatientSummary.class));
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivEye:
                for (YiLiaoQuanJingTuIndexItem item : datas) {
                    if (item.getType() == EnumRecycleViewAdapterType.TYPE_HEADER) {
                        // Toggle the per-user card info visibility stored in the cache
                        if (item.getCardInfo() != null) {
                            String user_id = UserInfoUtil.getUserinfo().getUser_id();
                            // The cache is stored per user id. When none is stored yet, a new
                            // Cache is created, and its flag is flipped from the value a fresh
                            // Cache reports before being saved.
                            Cache mCache = SPUtil.getCache(user_id);
                            if (mCache == null) {
                                mCache = new Cache();
                            }
                            mCache.setCardInfoVisible(!mCache.isCardInfoVisible());
                            SPUtil.putCache(user_id, mCache);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
            case R.id.tvItem:
                // The tag must hold the adapter position in a form whose string value parses as an
                // int. A non-numeric tag makes parseInt throw.
                Object object = v.getTag();
                if (object != null) {
                    YiLiaoQuanJingTuIndexItem item = datas.get(Integer.parseInt(String.valueOf(object)));
                    // The entry's text resource id picks the destination. Four ids open their
                    // record screens, and any other id only shows a toast.
                    switch (item.getText()) {
                        case R.string.activity_yi_liao_quan_jing_tu_index_item_jian_cha:
                            startActivity(new Intent(getApplicationContext(), JianChaJiLuIndexActivity.class));
                            break;
                        case R.string.activity_yi_liao_quan_jing_tu_index_item_jian_yan:
                            startActivity(new Intent(getApplicationContext(), JianYanJiLuIndexActivity.class));
                            break;
                        case R.string.activity_yi_liao_quan_jing_tu_index_item_men_zhen:
                            startActivity(new Intent(getApplicationContext(), MenZhenJiLuIndexActivity.class));
                            break;
                        case R.string.activity_yi_liao_quan_jing_tu_index_item_zhu_yuan:
                            startActivity(new Intent(getApplicationContext(), ZhuYuanJiLuIndexActivity.class));
                            break;
                        default:
                            showToast("敬请期待");
                            break;
                    }
                }
                break;
        }
    }
}
