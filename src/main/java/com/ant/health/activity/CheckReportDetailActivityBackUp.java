/*
 * Shows the items of a lab report as an expandable list: one group per item, each with three
 * children for the result, the reference range and a status hint. getData reads the report and
 * hospital extras from the launching intent, requests the items and parses the "small_item" array.
 * Each parsed item becomes a map with "group" holding the bean and "child" holding left/right text
 * maps. The new list replaces data, and notifyDataSetChanged then toggles the empty view and
 * refreshes the adapter on the UI thread. The adapter reads the shared data field directly on
 * every call.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.FocusItemsBean;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckReportDetailActivityBackUp extends BaseActivity {

    @BindView(R.id.elv)
    ExpandableListView elv;

    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_report_detail_back_up);
        ButterKnife.bind(this);
        // The adapter is attached before the request starts, so the list can render the initially
        // empty data and be refreshed when the response arrives.
        initView();

        getData();
    }

    private void initView() {
        elv.setAdapter(adapter);
    }

    /**
     * Initialized when the instance is built, so it already exists when initView() runs.
     */
    Adapter adapter = new Adapter();

    class Adapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Null-safe down the whole chain: missing data, a missing group map or a missing
            // "child" entry each count as zero children. The unchecked cast relies on getData
            // always storing an ArrayList under "child".
            return data == null ? 0 : (data.get(groupPosition) == null ? 0 : (data.get(groupPosition).get("child") == null ? 0 : ((ArrayList<HashMap<String, String>>) data
                    .get(groupPosition).get("child")).size()));
        }

        @Override
        public Object getGroup(int groupPosition) {
            // getGroup and getChild return null and the ids are all 0; the view methods read data
            // directly and do not use these.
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Views are recycled: a new row is inflated only when convertView is null, and a
            // reused row brings back its holder through the tag.
            GroupHolder gh = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_activity_check_report_detail_group, null);
                gh = new GroupHolder();
                gh.tvItemCnName = (TextView) convertView.findViewById(R.id.tvItemCnName);
                gh.ivAction = (View) convertView.findViewById(R.id.ivAction);
                convertView.setTag(gh);
            } else {
                gh = (GroupHolder) convertView.getTag();
            }
            FocusItemsBean item = (FocusItemsBean) data.get(groupPosition).get("group");
            String result_msg = item.getResult_msg();
            // Text colour follows result_msg: "high" and "abnormal" are red, "low" is blue, and
            // anything else, including null, is black.
            if ("high".equals(result_msg) || "abnormal".equals(result_msg)) {
                gh.tvItemCnName.setTextColor(getResources().getColor(R.color.high_red));
            } else if ("low".equals(result_msg)) {
                gh.tvItemCnName.setTextColor(getResources().getColor(R.color.low_blue));
            } else {
                gh.tvItemCnName.setTextColor(getResources().getColor(R.color.black));
            }
            // Builds "cn(eg)". For example, "Glucose" and "GLU" give "Glucose(GLU)". A null
            // Chinese name throws here, because the StringBuilder constructor needs a non-null
            // string.
            gh.tvItemCnName.setText(new StringBuilder(item.getItem_cn_name()).append("(").append(item.getItem_eg_name()).append(")").toString());
            // The selected state mirrors whether the group is expanded, so the indicator's state
            // drawable can flip.
            gh.ivAction.setSelected(isExpanded);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder ch = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_activity_check_report_detail_child, null);
                ch = new ChildHolder();
                ch.tvLeft = (TextView) convertView.findViewById(R.id.tvLeft);
                ch.tvRight = (TextView) convertView.findViewById(R.id.tvRight);
                convertView.setTag(ch);
            } else {
                ch = (ChildHolder) convertView.getTag();
            }
            // Every group built by getData has exactly three children: result, range and hint.
            ArrayList<HashMap<String, String>> child = (ArrayList<HashMap<String, String>>) data.get(groupPosition).get("child");
            if (child != null) {
                HashMap<String, String> item = child.get(childPosition);
                if (item != null) {
                    ch.tvLeft.setText(item.get("left"));
                    ch.tvRight.setText(item.get("right"));
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class GroupHolder {

            TextView tvItemCnName;

            View ivAction;

        }

        class ChildHolder {

            TextView tvLeft;

            TextView tvRight;

        }

    }

    ArrayList<HashMap<String, Object>> data = new ArrayList<>();

    /**
     * The "hospital" extra is sent under the parameter name hospitalId; either extra may be null
     * if the caller did not set it.
     */
    private void getData() {
        showCustomLoading();
        Intent intent = getIntent();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("report", intent.getStringExtra("report"));
        hm.put("hospitalId", intent.getStringExtra("hospital"));
        NetworkRequest.get("https://health-api.example/patient-api/lis-report-api/api/report/get-report-items", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // Parses only the "small_item" field of the response; a null result leaves data
                // unchanged.
                ArrayList<FocusItemsBean> fibs = (ArrayList<FocusItemsBean>) GsonUtil.fromJson(response, "small_item", new TypeToken<ArrayList<FocusItemsBean>>() {
                }.getType());
                // If parsing fails, the previous data is kept, but the list is still refreshed
                // below so the empty view matches it.
                if (fibs != null) {
                    ArrayList<HashMap<String, Object>> temps = new ArrayList<>();
                    for (FocusItemsBean fib : fibs) {
                        HashMap<String, Object> group = new HashMap<>();
                        group.put("group", fib);
                        HashMap<String, String> unit_result = new HashMap<>();
                        // The unit goes into the label. For example, unit "mmol/L" gives the left
                        // text "结果(mmol/L)".
                        unit_result.put("left", "结果(" + fib.getItem_unit() + ")");
                        unit_result.put("right", fib.getItem_result());
                        HashMap<String, String> range = new HashMap<>();
                        range.put("left", "参考(" + fib.getItem_unit() + ")");
                        range.put("right", fib.getItem_range());
                        HashMap<String, String> msg = new HashMap<>();
                        msg.put("left", "提示");
                        String result_msg = fib.getResult_msg();
                        // Only the four known values set "right"; any other result_msg leaves it
                        // unset, so the child row's right text becomes null.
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
                    // The whole list is replaced at once instead of being changed in place, so the
                    // adapter never sees a partly built list.
                    data = temps;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                // Failure only hides the loading indicator. The list is not refreshed, so the
                // empty view keeps whatever visibility it had.
                dismissCustomLoading();
            }
        });
    }


    /**
     * Posted with runOnUiThread, so views are changed only on the UI thread whichever thread the
     * network callback runs on. The empty view is shown when data is null or empty.
     */
    private void notifyDataSetChanged() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (data == null || data.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

        });
    }

}
