/*
 * Pages through news posts fetched from a web posts endpoint and shows them in a list. Tapping a
 * post opens its link in AppWebViewActivity. getData asks for PER_PAGE posts at the next offset,
 * and the shared mNetworkResponse appends the results to datas. Load-more is enabled only after a
 * full page. Pull-to-refresh clears the list and restarts paging from offset 0. The adapter's own
 * network callbacks just trigger a redraw on the UI thread.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.XRayFilmIndexHomeFragmentAdapter;
import com.ant.health.entity.XRayFilmNews;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class XRayFilmNewsIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Grows by appending each page. It is the same list handed to the adapter, so clearing it on
     * refresh empties the view immediately.
     */
    private ArrayList<XRayFilmNews> datas = new ArrayList<>();
    private XRayFilmIndexHomeFragmentAdapter adapter = new XRayFilmIndexHomeFragmentAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_news_index);
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);
        // The adapter reports its own network results through this listener, and the list is then
        // redrawn on the UI thread.
        adapter.setmOnNetworkResponseListener(new XRayFilmIndexHomeFragmentAdapter.OnNetworkResponseListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(runnableOnNetworkResponseListener);
            }
        });

        // Load-more starts disabled and is turned on only after a full page arrives.
        srl.setEnableLoadMore(false);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging: offset goes back to -PER_PAGE, so the next request
                // sends offset 0.
                datas.clear();
                adapter.notifyDataSetChanged();
                offset = -PER_PAGE;
                getData();
            }
        });
    }

    private final int PER_PAGE = 10;
    /**
     * Starts one page below zero so that the increment in getData yields 0 on the first request,
     * then 10, 20 and so on.
     */
    private int offset = -PER_PAGE;

    private void getData() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        // Each request asks for PER_PAGE posts of category "2", starting at the current offset.
        hm.put("categories", "2");
        hm.put("per_page", String.valueOf(PER_PAGE));
        // The offset advances before the request and is rolled back if the request fails.
        hm.put("offset", String.valueOf(offset += PER_PAGE));

        NetworkRequest.get("https://blog.health.example/wp-json/wp/v2/posts", hm, mNetworkResponse);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBig:
                Object tag = view.getTag();
                if (tag != null) {
                    // Rows are tagged with their position in datas. Posts with an empty link are
                    // not opened.
                    String link = datas.get(Integer.parseInt(String.valueOf(tag))).getLink();
                    if (!TextUtils.isEmpty(link))
                        startActivity(new Intent(getApplicationContext(), AppWebViewActivity.class)
                                .putExtra("Title", "新闻资讯")
                                .putExtra("Url", link)
                        );
                }
                break;
        }
    }

    private NetworkResponseOld mNetworkResponse = new NetworkResponseOld() {
        @Override
        public void onSuccess(String response) {
            ArrayList<XRayFilmNews> temps = GsonUtil.fromJson(response, new TypeToken<ArrayList<XRayFilmNews>>() {}.getType());
            // Load-more stays on only when a full page came back. For example, 10 posts enable it
            // and 7 disable it. A later empty page falls into the else branch and turns it off.
            if (temps != null && temps.size() != 0) {
                datas.addAll(temps);

                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
                srl.setEnableLoadMore(temps.size() == PER_PAGE);
            } else {
                // An empty page hides the empty view if earlier pages already filled the list.
                emptyView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                srl.setEnableLoadMore(false);
            }

            srl.finishRefresh();
            srl.finishLoadMore();
            dismissCustomLoading();
        }

        @Override
        public void onFailure(String message) {
            // Undoes the increment from getData. For example, a failed request at offset 10 sets
            // offset back to 0, so the next load-more asks for 10 again.
            offset -= PER_PAGE;
            emptyView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);

            srl.finishRefresh();
            srl.finishLoadMore();
            dismissCustomLoading();
        }
    };

    private Runnable runnableOnNetworkResponseListener = new Runnable() {
        @Override
        public void run() {
            // The list is redrawn from the existing datas without fetching anything.
            adapter.notifyDataSetChanged();
        }
    };

}
