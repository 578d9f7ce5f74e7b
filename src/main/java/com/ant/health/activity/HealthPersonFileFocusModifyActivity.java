/*
 * Lets the user choose which test items to follow on each bound health card, shown as an
 * expandable list of cards (FocusBean) with their followable items (getFocus_items). getData loads
 * the shared fbs list at start and on each pull-to-refresh. Tapping an item's flag button calls
 * uploadData, which posts the toggled focus_flag; on success it flips the local flag and sets
 * result 11 so the calling list screen reloads. Tapping an item's name opens the detail screen.
 * The toolbar menu opens card binding for request 15, and that screen's result 11 is passed back
 * and also reloads this list.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.HashMap;

public class HealthPersonFileFocusModifyActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Cards in display order, indexed directly by group position; uploadData and the child
     * listeners look items up here.
     */
    ArrayList<FocusBean> fbs = new ArrayList<>();
    Adapter adapter = new Adapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_person_file_focus_modify);
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        elv.setAdapter(adapter);
        elv.setOnChildClickListener(this);
        srl.setEnableScrollContentWhenLoaded(true);
        // With load-more off, a pull through onRefresh is the only way to reload.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HealthPersonFileFocusModifyActivity.this.onRefresh();
            }
        });

        ctb.setMenuOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctb_fl_menu:
                // onActivityResult matches request code 15; the fixed hospital_id extra is passed
                // to the bind screen as it stands.
                startActivityForResult(new Intent(getApplicationContext(), MedicalCardBindActivity.class).putExtra("hospital_id", "3"), 15);
                break;
        }
    }

    private void getData() {
        showCustomLoadingWithMsg("正在加载中...");
        NetworkRequest.get("https://clinic-api.example/new-dpim/webapi/hospital/Inspection/get-focus-datas",
                null, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        srl.finishRefresh();
                        dismissCustomLoading();

                        Type listType = new TypeToken<ArrayList<FocusBean>>() {
                        }.getType();
                        // Parses the "items" member into cards, which are appended to fbs; a null
                        // or empty result shows the empty view.
                        ArrayList<FocusBean> data1 = (ArrayList<FocusBean>) GsonUtil.fromJson(response, "items", listType);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (data1 != null && data1.size() != 0) {
                                    emptyView.setVisibility(View.GONE);
                                    fbs.addAll(data1);
                                    // Every group is expanded so each card's items show without a
                                    // tap.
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
                        // On failure the indicators stop with the message, and a list that a
                        // refresh emptied shows the empty view.
                        srl.finishRefresh();
                        dismissCustomLoadingWithMsg(message);
                        if (fbs.isEmpty()) emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Builds the form from the card id, the item's identifiers and the requested flag, which is
     * the opposite of the current one: 0 sends "1" to follow, and any other value sends "0". The
     * dialog text matches the direction.
     */
    private void uploadData(int groupPosition, int childPosition) {
        FocusBean fb = fbs.get(groupPosition);
        final FocusItemsBean fib = fb.getFocus_items().get(childPosition);

        HashMap<String, String> hm = new HashMap<>();
        hm.put("health_card_id", fb.getHealth_card_id());
        hm.put("item_eg_name", fib.getItem_eg_name());
        hm.put("result_type", fib.getResult_type());
        hm.put("unique_id", fib.getUnique_id());
        if (fib.getFocus_flag() == 0) {
            hm.put("focus_flag", "1");
            showCustomLoadingWithMsg("正在关注...");
        } else {
            hm.put("focus_flag", "0");
            showCustomLoadingWithMsg("正在取消关注...");
        }

        NetworkRequest.post("https://clinic-api.example/new-dpim/webapi/hospital/Inspection/set-focus",
                hm, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();
                        // The local flag flips only after the server accepts the change, by
                        // reading the current value again; for example, 0 becomes 1 and the rebind
                        // shows the on button. setResult(11) tells the list screen to reload when
                        // this one closes.
                        if (fib.getFocus_flag() == 0) {
                            fib.setFocus_flag(1);
                        } else {
                            fib.setFocus_flag(0);
                        }
                        adapter.notifyDataSetChanged();
                        setResult(11);
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure only the dialog is dismissed. The flag is unchanged, so the
                        // button keeps its old state.
                        dismissCustomLoading();
                    }
                });
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 15://MedicalCardBindActivity
                switch (resultCode) {
                    case 11:
                        // Result 11 is passed on so the list screen, which reloads on 11 from this
                        // screen, also picks up the newly bound card.
                        setResult(resultCode);
                        onRefresh();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads fbs directly. getGroup and getChild return null and every id is 0, so each view is
     * built from its positions alone.
     */
    class Adapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return fbs == null ? 0 : fbs.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The count is 0 when a card or its focus items are null, so such a group shows with
            // no children.
            return fbs == null ? 0 : (fbs.get(groupPosition) == null ? 0 : (fbs.get(groupPosition).getFocus_items() == null) ? 0 : fbs.get(groupPosition).getFocus_items().size());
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

        class GroupHolder {
            TextView tvHospitalFlag;
            TextView tvNameHideHealthCardIdHide;
            View iv;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder gh;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_health_person_file_focus_modify_group, null);

                gh = new GroupHolder();
                gh.tvHospitalFlag = (TextView) convertView.findViewById(R.id.tvHospitalFlag);
                gh.tvNameHideHealthCardIdHide = (TextView) convertView.findViewById(R.id.tvNameHideHealthCardIdHide);
                gh.iv = convertView.findViewById(R.id.iv);

                convertView.setTag(gh);
            } else {
                gh = (GroupHolder) convertView.getTag();
            }

            FocusBean fb = fbs.get(groupPosition);
            gh.tvHospitalFlag.setText("医院：" + fb.getHospital_flag());

            String name_hide = fb.getName_hide();
            // When the masked name is empty, the parentheses are dropped as well, leaving the
            // account label and the masked card id alone; otherwise the text reads name(id).
            boolean isEmpty = TextUtils.isEmpty(name_hide);
            gh.tvNameHideHealthCardIdHide.setText(new StringBuilder("账号：")
                    .append(isEmpty ? "" : name_hide)
                    .append(isEmpty ? "" : "(")
                    .append(fb.getHealth_card_id_hide())
                    .append(isEmpty ? "" : ")"));

            // The iv view's selected state mirrors whether the group is expanded.
            gh.iv.setSelected(isExpanded);

            return convertView;
        }

        class ChildHolder {
            TextView tvItemCnName;
            TextView tvFocusFlag;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildHolder ch;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_health_person_file_focus_modify_child, null);

                ch = new ChildHolder();
                ch.tvItemCnName = (TextView) convertView.findViewById(R.id.tvItemCnName);
                // These listeners are created only when a view is inflated. They read the
                // positions from the two tags, which are set again on every bind, so a recycled
                // row acts on the item it currently shows.
                ch.tvItemCnName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), HealthPersonFileFocusDetailActivity.class);
                        // group position is kept in the name view's tag, child position in the flag view's tag
                        FocusItemsBean fib = fbs.get(Integer.parseInt(String.valueOf(ch.tvItemCnName.getTag())))
                                .getFocus_items().get(Integer.parseInt(String.valueOf(ch.tvFocusFlag.getTag())));
                        intent.putExtra("item_cn_name", fib.getItem_cn_name());
                        intent.putExtra("item_eg_name", fib.getItem_eg_name());
                        intent.putExtra("result_type", fib.getResult_type());
                        startActivity(intent);
                    }
                });
                ch.tvFocusFlag = (TextView) convertView.findViewById(R.id.tvFocusFlag);
                ch.tvFocusFlag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the positions taken from the tags to uploadData, which toggles
                        // that item's follow state on the server.
                        uploadData(Integer.parseInt(String.valueOf(ch.tvItemCnName.getTag())),
                                Integer.parseInt(String.valueOf(ch.tvFocusFlag.getTag())));
                    }
                });

                convertView.setTag(ch);
            } else {
                ch = (ChildHolder) convertView.getTag();
            }

            // Both positions are stored on every bind, including reuse, because the click
            // listeners were attached only at inflation.
            ch.tvItemCnName.setTag(groupPosition);
            ch.tvFocusFlag.setTag(childPosition);

            FocusItemsBean fib = fbs.get(groupPosition).getFocus_items().get(childPosition);
            ch.tvItemCnName.setText(fib.getItem_cn_name());
            // A flag of 0 shows the off text unselected, and any other value shows the on text
            // selected. This is the same test uploadData uses, so the button and the request
            // always agree on direction.
            if (fib.getFocus_flag() == 0) {
                ch.tvFocusFlag.setSelected(false);
                ch.tvFocusFlag.setText(getString(R.string.focus_btn_off));
            } else {
                ch.tvFocusFlag.setSelected(true);
                ch.tvFocusFlag.setText(getString(R.string.focus_btn_on));
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Clears and notifies first so the old cards disappear at once; getData then appends the new
     * response into the empty list.
     */
    public void onRefresh() {
        fbs.clear();
        adapter.notifyDataSetChanged();
        getData();
    }
}
