/*
 * Shows, for each health card, the latest results of the items the user follows, as an expandable
 * list with one group per FocusBean and one child per FocusItemsBean result. onCreate binds the
 * views, wires the adapter and pull-to-refresh, then getData fetches the list. The shared fbs list
 * is the adapter's only data source and is also where the network callbacks append, so onRefresh
 * clears it before fetching again. The toolbar menu opens the modify screen for request 16, and
 * result code 11 from that screen triggers a reload. Tapping a child opens
 * HealthInspectionActivity with that item's identifiers.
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
import com.ant.health.entity.FocusBean;
import com.ant.health.entity.FocusItemsBean;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HealthPersonFileFocusListActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {


    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Groups in display order. The list's group positions index this list directly, so it is only
     * changed on the UI thread and each change is followed by notifyDataSetChanged.
     */
    ArrayList<FocusBean> fbs = new ArrayList<>();
    Adapter adapter = new Adapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_person_file_focus_list);
        // Binding has to come after setContentView and before initView, because the @BindView
        // fields stay null until it runs.
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        elv.setAdapter(adapter);
        elv.setOnChildClickListener(this);
        srl.setEnableScrollContentWhenLoaded(true);
        // Load-more is off, so a pull is the only way to fetch again; it goes through onRefresh
        // and replaces the whole list.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HealthPersonFileFocusListActivity.this.onRefresh();
            }
        });

        ctb.setMenuOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctb_fl_menu:
                // onActivityResult matches request code 16 to reload the list after the modify
                // screen closes.
                startActivityForResult(new Intent(getApplicationContext(), HealthPersonFileFocusModifyActivity.class), 16);
                break;
        }
    }

    /**
     * Shows the loading dialog and GETs the latest data. Parsed cards are appended rather than
     * replacing fbs, so any caller that wants a fresh list must clear fbs first, as onRefresh
     * does.
     */
    private void getData() {
        showCustomLoading();
        NetworkRequest.get("https://clinic-api.example/new-dpim/webapi/hospital/Inspection/get-last-datas",
                null, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        // Both indicators stop before parsing, so they also stop when the response
                        // yields no cards.
                        srl.finishRefresh();
                        dismissCustomLoading();

                        Type listType = new TypeToken<ArrayList<FocusBean>>() {
                        }.getType();
                        // GsonUtil reads the "items" member of the response as a FocusBean list; a
                        // null or empty result falls through to the empty view below.
                        ArrayList<FocusBean> data1 = (ArrayList<FocusBean>) GsonUtil.fromJson(response, "items", listType);

                        // The list and adapter updates are posted to the UI thread, whichever
                        // thread the callback arrives on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (data1 != null && data1.size() != 0) {
                                    emptyView.setVisibility(View.GONE);

                                    fbs.addAll(data1);
                                    // Every group is expanded so each card's results show without
                                    // a tap; for example, with three cards, groups 0, 1 and 2
                                    // expand.
                                    for (int i = 0; i < fbs.size(); i++) {
                                        elv.expandGroup(i);
                                    }
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        srl.finishRefresh();
                        dismissCustomLoading();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The empty view appears only when nothing is already shown; a
                                // refresh clears fbs first, so a failed refresh shows it.
                                if (fbs.isEmpty()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                showToast(message);
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The group and child positions index fbs and the card's items directly. Request code 11
        // has no branch in onActivityResult, and returning false leaves the list's default click
        // handling in place.
        Intent intent = new Intent(getApplicationContext(), HealthInspectionActivity.class);
        FocusBean fb = fbs.get(groupPosition);
        FocusItemsBean fib = fb.getItems().get(childPosition);

        intent.putExtra("health_card_id", fb.getHealth_card_id());
        intent.putExtra("item_cn_name", fib.getItem_cn_name());
        intent.putExtra("item_eg_name", fib.getItem_eg_name());
        intent.putExtra("result_type", fib.getResult_type());
        startActivityForResult(intent, 11);
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only result 11 reloads the list. The modify screen sets it after a successful focus
            // change or a card binding; any other code leaves the list as it is.
            case 16://HealthPersonFileFocusModifyActivity
                switch (resultCode) {
                    case 11:
                        onRefresh();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clearing and notifying before the fetch removes the old groups at once while the request
     * runs, and getData then appends into the empty list.
     */
    public void onRefresh() {
        fbs.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Reads fbs directly. getGroup and getChild return null and every id is 0, so each view is
     * built from its positions alone.
     */
    class Adapter extends android.widget.BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return fbs == null ? 0 : fbs.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The count is 0 when a card or its items are null, so such a card still shows as a
            // group with nothing beneath it.
            return fbs == null ? 0 : (fbs.get(groupPosition) == null ? 0 : (fbs.get(groupPosition).getItems() == null) ? 0 : fbs.get(groupPosition).getItems().size());
        }

        @Override
        public Object getGroup(int groupPosition) {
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

        /**
         * The ll tag holds the visibility constant last applied to that row: 0 (View.VISIBLE) or 8
         * (View.GONE).
         */
        class GroupHolder {
            TextView tvNameHideHealthCardIdHide;
            View ll;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final GroupHolder gh;
            final FocusBean fb = fbs.get(groupPosition);
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_health_person_file_focus_list_group, null);

                gh = new GroupHolder();

                gh.tvNameHideHealthCardIdHide = (TextView) convertView.findViewById(R.id.tvNameHideHealthCardIdHide);
                gh.ll = convertView.findViewById(R.id.ll);
                // The listener is attached only when a view is inflated, so it reads the group
                // from the text view's tag, which is set again on every bind. For a card without
                // items, a tap flips the ll tag between 0 and 8, and the rebind below applies it.
                // Taps on cards that have items do nothing.
                gh.tvNameHideHealthCardIdHide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FocusBean cur = fbs.get((Integer) v.getTag());
                        if (cur.getItems() == null || cur.getItems().size() == 0) {
                            if (Integer.parseInt(String.valueOf(gh.ll.getTag())) == 0) {
                                gh.ll.setTag(8);
                            } else {
                                gh.ll.setTag(0);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });

                convertView.setTag(gh);
            } else {
                gh = (GroupHolder) convertView.getTag();
            }

            // Cards with items always hide ll. For a card without items, ll is shown on the view's
            // first bind (tag null) and otherwise follows the tag; for example, tag 8 after a tap
            // gives GONE. This state lives on the recycled view, not in fbs.
            if (fb.getItems() != null && fb.getItems().size() != 0) {
                gh.ll.setVisibility(View.GONE);
                gh.ll.setTag(8);
            } else {
                if (gh.ll.getTag() == null) {
                    gh.ll.setVisibility(View.VISIBLE);
                    gh.ll.setTag(0);
                } else if (Integer.parseInt(String.valueOf(gh.ll.getTag())) == 0) {
                    gh.ll.setVisibility(View.VISIBLE);
                    gh.ll.setTag(0);
                } else {
                    gh.ll.setVisibility(View.GONE);
                    gh.ll.setTag(8);
                }
            }

            gh.tvNameHideHealthCardIdHide.setTag(groupPosition);
            // The text is the masked name followed by the masked card id in parentheses; a null
            // name becomes an empty string, giving just "(id)".
            gh.tvNameHideHealthCardIdHide.setText(new StringBuilder().append(fb.getName_hide() == null ? "" : fb.getName_hide()).append("(").append(fb.getHealth_card_id_hide()).append(")"));

            return convertView;
        }

        class ChildHolder {
            TextView tvItemCnName;
            TextView tvCheckTime;
            TextView tvResultMsg;
            TextView tvItemUnitItemResult;
            TextView tvItemRange;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder ch;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_health_person_file_focus_list_child, null);

                ch = new ChildHolder();
                ch.tvItemCnName = (TextView) convertView.findViewById(R.id.tvItemCnName);
                ch.tvCheckTime = (TextView) convertView.findViewById(R.id.tvCheckTime);
                ch.tvResultMsg = (TextView) convertView.findViewById(R.id.tvResultMsg);
                ch.tvItemUnitItemResult = (TextView) convertView.findViewById(R.id.tvItemUnitItemResult);
                ch.tvItemRange = (TextView) convertView.findViewById(R.id.tvItemRange);

                convertView.setTag(ch);
            } else {
                ch = (ChildHolder) convertView.getTag();
            }

            // The item is looked up by position on every bind, so reused views always show the
            // current child.
            FocusItemsBean fib = fbs.get(groupPosition).getItems().get(childPosition);

            String result_msg = fib.getResult_msg();

            ch.tvItemCnName.setText(fib.getItem_cn_name());
            ch.tvCheckTime.setText(fib.getCheck_time());
            // Labels the result with its unit and the range as the reference; getItem_result is
            // converted with toString.
            ch.tvItemUnitItemResult.setText("结果(" + fib.getItem_unit() + ")：" + fib.getItem_result().toString());
            ch.tvItemRange.setText("参考：" + fib.getItem_range());

            // Only "normal" clears the selected state and shows the normal label. "high" shows the
            // high label, and any other value, including null, shows the low label; both of these
            // mark the result and message views as selected.
            if ("normal".equals(result_msg)) {
                ch.tvItemUnitItemResult.setSelected(false);
                ch.tvResultMsg.setSelected(false);
                ch.tvResultMsg.setText("正常");
            } else {
                ch.tvItemUnitItemResult.setSelected(true);
                ch.tvResultMsg.setSelected(true);
                if ("high".equals(result_msg)) {
                    ch.tvResultMsg.setText("偏高");
                } else {
                    ch.tvResultMsg.setText("偏低");
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for onChildClick to be called.
            return true;
        }
    }
}
