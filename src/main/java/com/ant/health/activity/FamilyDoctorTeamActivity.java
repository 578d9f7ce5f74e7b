/*
 * Lets the user pick a family doctor team, optionally filtered by area, and passes the chosen team
 * on to FamilyDoctorSignActivity. On start it requests the area list and the unfiltered team list.
 * Choosing an area from the drop-down popup clears the teams and requests that area's teams, and
 * pull-to-refresh goes back to the unfiltered list. Tapping a row stores that team's id in the
 * team adapter, and the next button looks that id up in the current list. The activity is the
 * click listener for its own views and for the rows of both adapters, and it dispatches on view
 * id.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.FamilyDoctorTeamAdapter;
import com.ant.health.adapter.FamilyDoctorTeamAreaAdapter;
import com.ant.health.entity.FamilyDoctorTeam;
import com.ant.health.entity.FamilyDoctorTeamArea;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class FamilyDoctorTeamActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;


    private FamilyDoctorTeamAdapter mFamilyDoctorTeamAdapter = new FamilyDoctorTeamAdapter();
    private ArrayList<FamilyDoctorTeam> fdts = new ArrayList<>();

    private FamilyDoctorTeamAreaAdapter mFamilyDoctorTeamAreaAdapter = new FamilyDoctorTeamAreaAdapter();
    private ArrayList<FamilyDoctorTeamArea> fdtas = new ArrayList<>();

    PopupWindow mPopupWindow;
    /**
     * True while the area popup is open. It is set when the popup is shown and flipped back in the
     * dismiss listener, so any dismiss clears it: an outside tap, a second tap on tv, or an area
     * pick.
     */
    private boolean isShowing;
    /**
     * Area id of the latest team request. Replies for any other area id are dropped, so a slow
     * reply for an earlier area cannot overwrite the list for the area now chosen.
     */
    private String mTeamAreaId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_team);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv.getLayoutParams();
        // The area label is 90% of the screen width, the same as the popup and its list, so the
        // drop-down lines up under it; for example, 1080 px gives 1080 * 9 / 10 = 972 px.
        lp.width = AppUtil.widthPixels() * 9 / 10;


        tv.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Team rows report their clicks back to onClick with the id R.id.ll.
        mFamilyDoctorTeamAdapter.setOnClickListener(this);
        lv.setAdapter(mFamilyDoctorTeamAdapter);

        srl.setEnableScrollContentWhenLoaded(true);
        // Load-more is off, so pull-to-refresh is the only gesture that triggers a request.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the list before the new request so old teams are not shown while it
                // runs, resets the area label to its placeholder, and requests the teams of all
                // areas with an empty area id.
                fdts.clear();
                mFamilyDoctorTeamAdapter.notifyDataSetChanged();
                tv.setText("选择区域");
                getTeam("");
            }
        });

        initPopupWindow();

    }

    private void initPopupWindow() {
        View view = View.inflate(getApplicationContext(), R.layout.popup_window_family_doctor_team_area, null);
        // Area rows in the popup report their clicks to onClick as R.id.tvAreaName.
        mFamilyDoctorTeamAreaAdapter.setOnClickListener(this);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        FrameLayout.LayoutParams lp_lv = (FrameLayout.LayoutParams) lv.getLayoutParams();
        lp_lv.width = AppUtil.widthPixels() * 9 / 10;
        lv.setAdapter(mFamilyDoctorTeamAreaAdapter);

        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(AppUtil.widthPixels() * 9 / 10);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the popup close it, which runs the dismiss listener.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = !isShowing;
            }
        });

    }

    private void initData() {
        // One loading indicator covers both requests, and each request's callback calls
        // dismissCustomLoading.
        showCustomLoading();
        getTeam("");
        getArea();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                if (fdts == null || fdts.size() == 0) {
                    showToast("团队信息有误，无法选择");
                    break;
                }

                // Row tags hold the row position; it is turned into a string and parsed back to an
                // index into fdts.
                Object llTag = v.getTag();
                if (llTag != null) {
                    String position = String.valueOf(llTag);
                    FamilyDoctorTeam gfd_team = fdts.get(Integer.parseInt(position));
                    String gfd_doctor_team_id = gfd_team.getGfd_doctor_team_id();
                    // Teams without an id cannot be selected. Tapping the team that is already
                    // selected keeps it selected instead of clearing it.
                    if (TextUtils.isEmpty(gfd_doctor_team_id))
                        break;
                    if (gfd_doctor_team_id.equals(mFamilyDoctorTeamAdapter.getSelect())) {
                        break;
                    }
                    mFamilyDoctorTeamAdapter.setSelect(gfd_doctor_team_id);
                    mFamilyDoctorTeamAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.tv:

                // The popup opens only after areas have loaded. A second tap while it is open
                // dismisses it, and the dismiss listener then resets isShowing.
                if (fdtas == null || fdtas.size() == 0) break;
                if (isShowing) {
                    mPopupWindow.dismiss();
                    break;
                }

                isShowing = !isShowing;
                mPopupWindow.showAsDropDown(tv, 0, 0);
                break;

            case R.id.tvNext:
                // Finds the team whose id equals the adapter's selection. The first match opens
                // the sign screen and forwards this screen's IsContractBean extra together with
                // the team. If the selected id is not in the current list, for example after
                // switching area, gfd_team stays null and a toast asks the user to choose.
                FamilyDoctorTeam gfd_team = null;
                for (FamilyDoctorTeam postition_fdt : fdts) {
                    String gfd_doctor_team_id = postition_fdt.getGfd_doctor_team_id();
                    if (TextUtils.isEmpty(gfd_doctor_team_id)) continue;
                    if (gfd_doctor_team_id.equals(mFamilyDoctorTeamAdapter.getSelect())) {
                        gfd_team = postition_fdt;
                        startActivity(new Intent(getApplicationContext(), FamilyDoctorSignActivity.class)
                                .putExtra("IsContractBean", (Parcelable) getIntent().getParcelableExtra("IsContractBean"))
                                .putExtra("FamilyDoctorTeam", gfd_team)
                        );
                        break;
                    }
                }
                if (gfd_team == null) {
                    showToast("请选择团队");
                }
                break;

            case R.id.tvAreaName:
                if (fdtas == null || fdtas.size() == 0) break;
                Object tag = v.getTag();
                if (tag != null) {
                    String position = String.valueOf(tag);
                    // Shows the chosen area's name, clears the current teams, requests the teams
                    // of that area and closes the popup.
                    FamilyDoctorTeamArea fdta = fdtas.get(Integer.parseInt(position));
                    tv.setText(fdta.getArea_name());
                    fdts.clear();
                    mFamilyDoctorTeamAdapter.notifyDataSetChanged();
                    getTeam(fdta.getArea_id());
                    mPopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onFinishBroadcastReceiver() {
        // Closes this screen when the finish callback inherited from BaseActivity is invoked.
        finish();
    }

    private void getTeam(final String area_id) {
        // Recorded before the request is sent, so the reply check compares against the most recent
        // call.
        mTeamAreaId = area_id;
        HashMap<String, String> hm = new HashMap<>();
        hm.put("area_id", area_id);
        NetworkRequest.get("https://api.health.example/new-dpim/webapi/gfd-information/get-team-list", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // For example, the user picks area "1" and then area "2"; when the reply for "1"
                // arrives later, "1" differs from mTeamAreaId "2" and the reply is ignored.
                if (!TextUtils.equals(area_id, mTeamAreaId)) return;
                // fdts is replaced by the parsed list rather than filled, so the adapter gets the
                // new list. A null result is replaced by an empty list.
                fdts = (ArrayList<FamilyDoctorTeam>) GsonUtil.fromJson(response, "items", new TypeToken<ArrayList<FamilyDoctorTeam>>() {
                }.getType());
                if (fdts == null) fdts = new ArrayList<>();
                mFamilyDoctorTeamAdapter.setDatas(fdts);
                // View changes go through runOnUiThread so they run on the main thread, whatever
                // thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fdts == null || fdts.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                        mFamilyDoctorTeamAdapter.notifyDataSetChanged();
                    }
                });
                srl.finishRefresh();
                dismissCustomLoading();
            }

            @Override
            public void onFailure(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the previous list is kept, and the empty view is shown only
                        // if no teams are loaded.
                        if (fdts == null || fdts.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                        mFamilyDoctorTeamAdapter.notifyDataSetChanged();
                    }
                });
                srl.finishRefresh();
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void getArea() {
        NetworkRequest.get("https://api.health.example/new-dpim/webapi/gfd-information/get-area-list", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The parsed areas replace fdtas; the click handlers check it for null or empty
                // before using it.
                fdtas = (ArrayList<FamilyDoctorTeamArea>) GsonUtil.fromJson(response, "items", new TypeToken<ArrayList<FamilyDoctorTeamArea>>() {
                }.getType());
                mFamilyDoctorTeamAreaAdapter.setDatas(fdtas);
                mFamilyDoctorTeamAreaAdapter.notifyDataSetChanged();
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                // On failure the area list is left as it was, and the loading indicator is still
                // dismissed.
                mFamilyDoctorTeamAreaAdapter.notifyDataSetChanged();
                dismissCustomLoading();
            }
        });
    }
}
