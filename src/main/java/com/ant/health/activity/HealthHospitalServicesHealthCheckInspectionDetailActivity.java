/*
 * Shows the sub-items of one health-check inspection item as an expandable list, one group per
 * sub-item, each with three label/value rows for result, reference range and a hint. onCreate
 * reads the Intent extras into fields, then getData requests the list from either a share endpoint
 * or a regular endpoint, both handled by getDataHttpResponseHandler. That handler rebuilds the
 * shared `data` list, and notifyDataSetChanged refreshes the empty view, the toolbar menu and the
 * adapter on the UI thread. The adapter reads `data` directly when binding rows.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.FocusItemsBean;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollExpandableListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 体检检验项目详情
 */
public class HealthHospitalServicesHealthCheckInspectionDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.nselv)
    NoScrollExpandableListView nselv;

    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * Bound to nselv in initView and refreshed after each response through notifyDataSetChanged.
     */
    Adapter adapter = new Adapter();

    /**
     * One map per group: "group" holds the FocusItemsBean and "child" holds a list of three
     * left/right maps. Replaced as a whole on a non-empty response, never edited in place.
     */
    ArrayList<HashMap<String, Object>> data = new ArrayList<>();

    /**
     * Filled from Intent extras in initView. item_id and bigitem_id are sent with every request,
     * key only when isBrowse is true, and type decides both the menu button and the group title
     * format.
     */
    String health_card_id = null;
    String item_id = null;
    String bigitem_id = null;
    String key = null;
    String type = null;
    boolean isBrowse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_hospital_services_health_check_inspection_detail);
        ButterKnife.bind(this);

        // Must run before getData, which reads item_id, bigitem_id, key and isBrowse from the
        // fields set here.
        initView();

        getData();
    }

    private void initView() {
        Intent intent = getIntent();
        health_card_id = intent.getStringExtra("health_card_id");
        item_id = intent.getStringExtra("item_id");
        bigitem_id = intent.getStringExtra("bigitem_id");
        key = intent.getStringExtra("key");
        type = intent.getStringExtra("type");
        isBrowse = intent.getBooleanExtra("isBrowse", false);

        setMsg2CustomLoading("正在加载中...");

        nselv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar menu id is handled. The menu listener is registered only when data is
        // non-empty and type is empty or "1".
        switch (v.getId()) {
            case R.id.ctb_fl_menu:

                // Builds a one-element picture list whose path is a remote report-picture address
                // with the current access token, bigitem_id and item_id as query parameters.
                // setUrl(true) marks the path as a URL, not a local file.
                ArrayList<PicModifyBean> pic = new ArrayList<>();
                PicModifyBean item = new PicModifyBean();
                item.setUrl(true);
                item.setPath("https://api.hospital.example/new-dpim/webapi/hospital/get-report-picture?access_token=" + UserInfoUtil.getUserinfo().getAccess_token() + "&id=" + bigitem_id + "&item_id=" + item_id);
                pic.add(item);

                Intent intent = new Intent(getApplicationContext(), AppPicViewPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("pic", pic);
                intent.putExtras(bundle);

                startActivity(intent);

                break;
        }
    }

    private void getData() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("item_id", item_id);
        hm.put("bigitem_id", bigitem_id);
        // In browse (share) mode the extra key is sent and the request is a POST. Otherwise it is
        // a GET without key. Both paths report to the same handler.
        if (isBrowse) {//分享
            hm.put("key", key);
            NetworkRequest.post("https://api.hospital.example/new-dpim/webapi/hospital_share/get_share_sub", hm, getDataHttpResponseHandler);
        } else {
            NetworkRequest.get("https://api.hospital.example/new-dpim/webapi/hospital/get-small-item", hm, getDataHttpResponseHandler);
        }
    }

    NetworkResponseOld getDataHttpResponseHandler = new NetworkResponseOld() {
        @Override
        public void onSuccess(String responseString) {
            dismissCustomLoading();

            // Parses the "small_item" array from the response. If it is null or empty, `data`
            // keeps its previous contents, so the empty view depends on what was loaded before.
            ArrayList<FocusItemsBean> fibs = (ArrayList) GsonUtil.fromJson(responseString, "small_item", new TypeToken<ArrayList<FocusItemsBean>>() {
            }.getType());
            if (fibs != null && fibs.size() != 0) {
                ArrayList<HashMap<String, Object>> temps = new ArrayList<>();
                for (FocusItemsBean fib : fibs) {
                    HashMap<String, Object> group = new HashMap<>();
                    group.put("group", fib);

                    // Result and reference labels embed the unit, e.g. unit "mmol/L" gives a left
                    // label of "结果(mmol/L)". The right value is taken from the bean as is.
                    HashMap<String, String> unit_result = new HashMap<>();
                    unit_result.put("left", "结果(" + fib.getItem_unit() + ")");
                    unit_result.put("right", fib.getItem_result());

                    HashMap<String, String> range = new HashMap<>();
                    range.put("left", "参考(" + fib.getItem_unit() + ")");
                    range.put("right", fib.getItem_range());

                    HashMap<String, String> msg = new HashMap<>();
                    msg.put("left", "提示");
                    String result_msg = fib.getResult_msg();
                    // Maps the four known result_msg codes to display text. Any other value leaves
                    // "right" unset, so that row's value text is set to null.
                    if ("normal".equals(result_msg)) {
                        msg.put("right", "正常");
                    } else if ("abnormal".equals(result_msg)) {
                        msg.put("right", "不正常");
                    } else if ("low".equals(result_msg)) {
                        msg.put("right", "偏低");
                    } else if ("high".equals(result_msg)) {
                        msg.put("right", "偏高");
                    }

                    ArrayList<HashMap<String, String>> child = new ArrayList<>();
                    child.add(unit_result);
                    child.add(range);
                    child.add(msg);

                    group.put("child", child);

                    temps.add(group);
                }
                data = temps;
            }

            // Called even when parsing produced nothing, so the loading state ends with either the
            // list or the empty view.
            notifyDataSetChanged();
        }

        @Override
        public void onFailure(String responseString) {
            dismissCustomLoading();

            // On failure `data` is left unchanged, so any earlier list stays on screen.
            notifyDataSetChanged();
        }
    };

    private void notifyDataSetChanged() {
        // Posts to the UI thread because it touches views and the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Empty data shows emptyView and hides the menu text. Otherwise the picture menu
                // appears only when type is empty or "1".
                if (data==null||data.size()==0){
                    emptyView.setVisibility(View.VISIBLE);
                    ctb.hideMenuText();
                }else {
                    emptyView.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(type) || "1".equals(type)) {
                        ctb.setMenuText(getString(R.string.health_check_inspection_detail_title_btn));
                        ctb.setMenuOnClickListener(HealthHospitalServicesHealthCheckInspectionDetailActivity.this);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    class Adapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Null-guards each level of `data`. Groups built in onSuccess always hold exactly
            // three children.
            return data == null ? 0 : (data.get(groupPosition) == null ? 0 : (data.get(groupPosition).get("child") == null ? 0 : ((ArrayList) data.get(groupPosition).get("child")).size()));
        }

        @Override
        public Object getGroup(int groupPosition) {
            // The view methods below read `data` directly instead of going through getGroup or
            // getChild.
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder = null;
            // The click listener is attached once, when the row is inflated. A recycled row can
            // later show another group, so the listener reads the position from the icon's tag
            // instead of capturing groupPosition.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_health_hospital_services_health_check_inspection_detail_group, null);
                holder = new GroupHolder();
                holder.tvItemCnName = (TextView) convertView.findViewById(R.id.tvItemCnName);
                holder.ivInspection = (ImageView) convertView.findViewById(R.id.ivInspection);
                holder.ivAction = convertView.findViewById(R.id.ivAction);
                final GroupHolder finalHolder = holder;
                holder.ivInspection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position stored at bind time: a row first inflated for group 0
                        // and reused for group 4 has tag 4, so the click opens group 4's bean.
                        FocusItemsBean fib = (FocusItemsBean) data.get(Integer.parseInt(String.valueOf(finalHolder.ivInspection.getTag()))).get("group");
                        String result_type = fib.getResult_type();
                        // Only "double" result types open the trend screen, passing the card id,
                        // browse flag and item names. Every other type shows a toast saying trend
                        // analysis is not supported.
                        if ("double".equals(result_type)) {
                            Intent intent = new Intent(getApplicationContext(), HealthInspectionActivity.class);
                            intent.putExtra("health_card_id", health_card_id);
                            intent.putExtra("isBrowse", isBrowse);
                            intent.putExtra("item_cn_name", fib.getItem_cn_name());
                            intent.putExtra("item_eg_name", fib.getItem_eg_name());
                            intent.putExtra("result_type", fib.getResult_type());
                            startActivity(intent);
                        } else {
                            showToast("该指标，不支持趋势图分析");
                        }
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Set on every bind, new or recycled, so the tag always matches the group currently
            // shown.
            holder.ivInspection.setTag(groupPosition);
            FocusItemsBean item = (FocusItemsBean) data.get(groupPosition).get("group");
            String result_msg = item.getResult_msg();
            // "high" and "abnormal" are shown red, "low" blue, and anything else, including null,
            // black.
            if ("high".equals(result_msg) || "abnormal".equals(result_msg)) {
                holder.tvItemCnName.setTextColor(getResources().getColor(R.color.high_red));
            } else if ("low".equals(result_msg)) {
                holder.tvItemCnName.setTextColor(getResources().getColor(R.color.low_blue));
            } else {
                holder.tvItemCnName.setTextColor(getResources().getColor(R.color.black));
            }
            // With type empty or "1" the English name is appended in brackets, e.g. cn "X" and eg
            // "Y" give "X(Y)". Otherwise only the Chinese name is shown.
            if (TextUtils.isEmpty(type) || "1".equals(type)) {
                holder.tvItemCnName.setText(new StringBuilder(item.getItem_cn_name()).append("(").append(item.getItem_eg_name()).append(")").toString());
            } else {
                holder.tvItemCnName.setText(item.getItem_cn_name());
            }
            String result_type = item.getResult_type();
            if ("double".equals(result_type)) {
                holder.ivInspection.setImageResource(R.mipmap.chartdouble);
            } else {
                holder.ivInspection.setImageResource(R.mipmap.chart);
            }
            // The selected state mirrors expansion so the indicator can switch its drawable.
            holder.ivAction.setSelected(isExpanded);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_health_hospital_services_health_check_inspection_detail_child, null);
                holder = new ChildHolder();
                holder.tvLeft = (TextView) convertView.findViewById(R.id.tvLeft);
                holder.tvRight = (TextView) convertView.findViewById(R.id.tvRight);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // Each child map supplies the left label and the right value for one row.
            ArrayList<HashMap<String, String>> child = (ArrayList<HashMap<String, String>>) data.get(groupPosition).get("child");
            if (child != null) {
                HashMap<String, String> item = child.get(childPosition);
                if (item != null) {
                    holder.tvLeft.setText(item.get("left"));
                    holder.tvRight.setText(item.get("right"));
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Caches the row's views in the convertView tag so recycled rows skip findViewById.
         */
        class GroupHolder {
            TextView tvItemCnName;
            ImageView ivInspection;
            View ivAction;
        }

        class ChildHolder {
            TextView tvLeft;
            TextView tvRight;
        }
    }
}
