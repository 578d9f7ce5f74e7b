/*
 * Shows two pager pages of X-ray film lists, and both fragments are driven by one patient id
 * chosen on this screen. Intent extras pick the mode. With "isBrowse" true, the card dropdown and
 * menu are never built. With hospital_id "1", the logged-in user's id is used directly. Otherwise
 * the medical cards for that hospital are fetched and one is selected. A chosen id flows from
 * getData or a popup row click in onClick into both fragments, the header label and the adapter's
 * select value. getData reads that value back so a reload keeps the same card.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.PopupWindowMedicalCardSelectListAdapter;
import com.ant.health.entity.MedicalCard;
import com.ant.health.entity.UserInfo;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.XRayFilmListMenZhenFragment;
import com.ant.health.fragment.XRayFilmListZhuYuanFragment;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class XRayFilmListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tvMenZhen)
    TextView tvMenZhen;
    @BindView(R.id.vMenZhen)
    View vMenZhen;
    @BindView(R.id.tvZhuYuan)
    TextView tvZhuYuan;
    @BindView(R.id.vZhuYuan)
    View vZhuYuan;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.vMedicalCardShadow)
    View vMedicalCardShadow;
    @BindView(R.id.vMenuShadow)
    View vMenuShadow;


    /**
     * Cached in onCreate before initView runs, because initView, the popups, getData and the click
     * handlers all read "isBrowse" and "hospital_id" from it.
     */
    private Intent intent;
    PopupWindow mPopupWindow, menuPopupWindow;

    /**
     * Both fragments are created with the activity and never replaced, so setPatientId calls
     * always reach the instances the pager shows.
     */
    private XRayFilmListMenZhenFragment mXRayFilmIndexMenZhenFragment = new XRayFilmListMenZhenFragment();
    private XRayFilmListZhuYuanFragment mXRayFilmIndexZhuYuanFragment = new XRayFilmListZhuYuanFragment();
    /**
     * The array order fixes the pager positions: 0 is the MenZhen list and 1 the ZhuYuan list.
     * onClick and onPageSelected rely on these indexes.
     */
    private BaseFragment[] fragments = {mXRayFilmIndexMenZhenFragment, mXRayFilmIndexZhuYuanFragment};

    /**
     * Cards from the last fetch. getData replaces the whole list and hands the same instance to
     * the adapter, so row positions in the popup match indexes here.
     */
    private ArrayList<MedicalCard> datas = new ArrayList<>();
    private PopupWindowMedicalCardSelectListAdapter adapterMedicalCard = new PopupWindowMedicalCardSelectListAdapter();

    /**
     * isShowing mirrors whether the card dropdown is open: it is set when the dropdown opens and
     * flipped back in its dismiss listener.
     */
    private boolean isShowing, isMenuShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_list);
        ButterKnife.bind(this);

        // Must be assigned before initView, which reads the extras.
        intent = getIntent();
        initView();
        // The if statements have no braces, so the else binds to the inner if. getData runs only
        // when not browsing and hospital_id is not "1"; in browse mode nothing is loaded here.
        if (!intent.getBooleanExtra("isBrowse", false))
            if ("1".equals(intent.getStringExtra("hospital_id"))) {
                // The dropdown cannot open here because the patient comes from the login rather
                // than from a card list.
                fl.setClickable(false);

                if (UserInfoUtil.isLogin()) {
                    UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                    String user_id = mUserInfo.getUser_id();
                    mXRayFilmIndexMenZhenFragment.setPatientId(user_id);
                    mXRayFilmIndexZhuYuanFragment.setPatientId(user_id);
                    // The label is the name, or the phone when the name is empty, followed by the
                    // id in brackets. For example, an empty name, phone "555" and id "42" give
                    // "555(42)".
                    tv.setText(new StringBuilder(TextUtils.isEmpty(mUserInfo.getName()) ? mUserInfo.getPhone() : mUserInfo.getName())
                            .append("(").append(user_id)
                            .append(")"));
                }
            } else getData();
    }

    private void initView() {
        vp.setAdapter(new MyFragmentPagerAdapter());
        vp.addOnPageChangeListener(this);

        // One extra slot is added to the divisor, so on a 1080-pixel-wide screen with two
        // fragments each tab indicator is 360 pixels wide.
        int widthPixels = AppUtil.widthPixels() / (fragments.length + 1);

        LinearLayout.LayoutParams lpMenZhen = (LinearLayout.LayoutParams) vMenZhen.getLayoutParams();
        lpMenZhen.width = widthPixels;

        LinearLayout.LayoutParams lpZhuYuan = (LinearLayout.LayoutParams) vZhuYuan.getLayoutParams();
        lpZhuYuan.width = widthPixels;

        // Marks page 0 up front because onPageSelected is not called for the pager's initial item.
        tvMenZhen.setSelected(true);
        vMenZhen.setSelected(true);

        tvMenZhen.setOnClickListener(this);
        tvZhuYuan.setOnClickListener(this);

        vMedicalCardShadow.setOnClickListener(this);

        // The popups and their listeners are only created in this branch, so in browse mode
        // mPopupWindow and menuPopupWindow stay null.
        if (!intent.getBooleanExtra("isBrowse", false)) {
            // The toolbar add-card action is offered only for hospitals other than "1", matching
            // the hidden tvAdd entry in the menu popup.
            if (!"1".equals(intent.getStringExtra("hospital_id"))) {
                ctb.setMenuText("添加就诊卡");
                ctb.setMenuOnClickListener(this);
            }

            fl.setVisibility(View.VISIBLE);
            fl.setOnClickListener(this);

            vMenuShadow.setOnClickListener(this);

            initPopupWindow();
            initMenuPopupWindow();
        }
    }

    /**
     * Repeats onCreate's choice after a login so the fragments and label pick up the new user, or
     * the card list is refetched.
     */
    @Override
    public void onLoginBroadcastReceiver() {
        if (!intent.getBooleanExtra("isBrowse", false))
            if ("1".equals(intent.getStringExtra("hospital_id"))) {
                fl.setClickable(false);

                if (UserInfoUtil.isLogin()) {
                    UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                    String user_id = mUserInfo.getUser_id();
                    mXRayFilmIndexMenZhenFragment.setPatientId(user_id);
                    mXRayFilmIndexZhuYuanFragment.setPatientId(user_id);
                    tv.setText(new StringBuilder(TextUtils.isEmpty(mUserInfo.getName()) ? mUserInfo.getPhone() : mUserInfo.getName())
                            .append("(").append(user_id)
                            .append(")"));
                }
            } else getData();
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        tv.setText("暂无就诊卡");

        // Clearing the shared list also empties the adapter, and the empty list makes the fl click
        // return early, so the dropdown stays closed until the next fetch.
        if (datas != null && datas.size() != 0) {
            datas.clear();
            adapterMedicalCard.notifyDataSetChanged();
        }
    }

    /**
     * Row clicks from the adapter come back to this activity's onClick under R.id.ll, carrying the
     * row position as their tag.
     */
    private void initPopupWindow() {
        View view = View.inflate(getApplicationContext(), R.layout.popup_window_medical_card, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        lv.setAdapter(adapterMedicalCard);
        adapterMedicalCard.setOnClickListener(this);

        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every way of closing the popup, whether an outside touch, a shadow tap
                // or a row selection. It restores isShowing to false and clears the shadow and the
                // label's selected state.
                isShowing = !isShowing;

                vMedicalCardShadow.setVisibility(View.GONE);
                tv.setSelected(isShowing);
            }
        });
    }

    private void initMenuPopupWindow() {
        View menu = View.inflate(getApplicationContext(), R.layout.popup_window_menu_activity_check_report_index, null);

        // For hospital "1", both the add entry and its separator v are hidden. Otherwise the add
        // entry opens the card-binding screen through onClick.
        if ("1".equals(intent.getStringExtra("hospital_id"))) {
            menu.findViewById(R.id.tvAdd).setVisibility(View.GONE);
            menu.findViewById(R.id.v).setVisibility(View.GONE);
        } else
            menu.findViewById(R.id.tvAdd).setOnClickListener(this);

        menu.findViewById(R.id.tvShare).setVisibility(View.GONE);

        menuPopupWindow = new PopupWindow(this);
        // The menu takes half the screen width.
        menuPopupWindow.setWidth(AppUtil.widthPixels() / 2);
        menuPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        menuPopupWindow.setContentView(menu);
        menuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        menuPopupWindow.setFocusable(true);
        menuPopupWindow.setOutsideTouchable(true);
        menuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isMenuShowing = !isMenuShowing;

                vMenuShadow.setVisibility(View.GONE);
            }
        });
    }

    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");

        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", intent.getStringExtra("hospital_id"));
        NetworkRequest.get("https://api.clinic.example/patient-api/webapi/user/list-medical-card", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();

                // The cards are read from the response's "list" field. The later null checks cover
                // a parse that yields nothing.
                datas = (ArrayList<MedicalCard>) GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<MedicalCard>>() {
                }.getType());
                adapterMedicalCard.setDatas(datas);

                // Views and the adapter are only touched on the UI thread, so this work is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (datas != null && datas.size() != 0) {
                            boolean first = true;

                            // Keeps the earlier selection if that card is still in the new list,
                            // and otherwise falls back to the first card. With select "B" and
                            // cards [A, B], B stays chosen; if B is gone, A is chosen.
                            String select = adapterMedicalCard.getSelect();
                            if (!TextUtils.isEmpty(select))
                                for (int i = 0; i < datas.size(); i++) {
                                    MedicalCard data = datas.get(i);
                                    if (select.equals(data.getMedical_card_id())) {
                                        first = false;

                                        String patient_id = data.getMedical_card_id();
                                        adapterMedicalCard.setSelect(patient_id);
                                        mXRayFilmIndexMenZhenFragment.setPatientId(patient_id);
                                        mXRayFilmIndexZhuYuanFragment.setPatientId(patient_id);
                                        // An empty name leaves only the bracketed id, for example
                                        // "(7)".
                                        tv.setText(new StringBuilder(TextUtils.isEmpty(data.getName()) ? "" : data.getName()).append("(").append(patient_id).append(")"));

                                        break;
                                    }
                                }

                            if (first) {
                                MedicalCard data = datas.get(0);

                                String patient_id = data.getMedical_card_id();
                                adapterMedicalCard.setSelect(patient_id);
                                mXRayFilmIndexMenZhenFragment.setPatientId(patient_id);
                                mXRayFilmIndexZhuYuanFragment.setPatientId(patient_id);
                                tv.setText(new StringBuilder(TextUtils.isEmpty(data.getName()) ? "" : data.getName()).append("(").append(patient_id).append(")"));
                            }
                        }

                        // Runs even when the list is empty, so the popup always shows the latest
                        // fetch.
                        adapterMedicalCard.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void setSelected(boolean selected) {
        tvMenZhen.setSelected(selected);
        vMenZhen.setSelected(selected);
        tvZhuYuan.setSelected(selected);
        vZhuYuan.setSelected(selected);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctb_fl_menu:
                // Request code 15 is matched in onActivityResult, which refetches the cards when
                // the binding screen returns result code 11.
                startActivityForResult(new Intent(getApplicationContext(), MedicalCardBindActivity.class)
                        .putExtra("hospital_id", intent.getStringExtra("hospital_id")), 15);
                break;
            case R.id.tvAdd:
                startActivityForResult(new Intent(getApplicationContext(), MedicalCardBindActivity.class)
                        .putExtra("hospital_id", intent.getStringExtra("hospital_id")), 15);
                menuPopupWindow.dismiss();
                break;
            case R.id.tvShare:
                menuPopupWindow.dismiss();

                if (datas == null || datas.size() == 0) {
                    showToast("请添加就诊卡");
                    break;
                }

                break;
            case R.id.tvMenZhen:
                vp.setCurrentItem(0);
                break;
            case R.id.tvZhuYuan:
                vp.setCurrentItem(1);
                break;
            // Opens or closes the card dropdown; with no cards loaded the tap does nothing.
            case R.id.fl:
                if (datas == null || datas.size() == 0)
                    break;

                if (isShowing) {
                    mPopupWindow.dismiss();
                    break;
                }

                // The flag is flipped before showing so that the dismiss listener's flip returns
                // it to false.
                isShowing = !isShowing;

                mPopupWindow.showAsDropDown(tv, 0, 0);

                vMedicalCardShadow.setVisibility(View.VISIBLE);

                tv.setSelected(isShowing);
                break;
            case R.id.vMedicalCardShadow:
                mPopupWindow.dismiss();
                break;
            case R.id.vMenuShadow:
                menuPopupWindow.dismiss();
                break;
            case R.id.ll:
                Object tag = view.getTag();
                if (tag == null) break;

                // The tag is the row position, turned into an index into datas.
                MedicalCard data = datas.get(Integer.parseInt(String.valueOf(tag)));

                String patient_id = data.getMedical_card_id();
                String select = adapterMedicalCard.getSelect();

                //检测当前选的和以前选的是不是一样的
                if (!TextUtils.isEmpty(patient_id) && (!TextUtils.isEmpty(patient_id) || !TextUtils.isEmpty(select))) if (!patient_id.equals(select)) {
                    // Switching patient ends share mode in both fragments and hides the bottom bar
                    // that goes with it.
                    if (mXRayFilmIndexMenZhenFragment.isShare() || mXRayFilmIndexZhuYuanFragment.isShare()) {
                        mXRayFilmIndexMenZhenFragment.setShare(false);
                        mXRayFilmIndexZhuYuanFragment.setShare(false);

                        llBottom.setVisibility(View.GONE);
                    }

                    mXRayFilmIndexMenZhenFragment.setPatientId(patient_id);
                    mXRayFilmIndexZhuYuanFragment.setPatientId(patient_id);
                    tv.setText(new StringBuilder(TextUtils.isEmpty(data.getName()) ? "" : data.getName()).append("(").append(patient_id).append(")"));

                    // Dismissing here fires the dismiss listener, which resets isShowing and the
                    // shadow.
                    mPopupWindow.dismiss();

                    adapterMedicalCard.setSelect(patient_id);
                    adapterMedicalCard.notifyDataSetChanged();
                }
                break;
            case R.id.tvNo:
                llBottom.setVisibility(View.GONE);
                break;
        }
    }

    private void share() {
        showCustomLoadingWithMsg("正在请求中...");

        HashMap<String, String> hm = new HashMap<>();

        // The request is sent with an empty parameter map. A response that cannot be parsed or
        // updated lands in the catch and shows a toast.
        NetworkRequest.post("https://api.clinic.example/new-dpim/webapi/hospital-new/share", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    mJSONObject.put("hospital_id", intent.getStringExtra("hospital_id"));
                    mJSONObject.put("key", GsonUtil.fromJson(response, "key", String.class));
                } catch (Exception e) {
                    showToast("分享失败");
                }
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 11 for request 15 triggers a refetch; any other code leaves the list
        // unchanged.
        switch (requestCode) {
            case 15:
                switch (resultCode) {
                    case 11:
                        getData();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Clears both tabs first so that exactly one tab ends up marked for position 0 or 1.
        setSelected(false);

        switch (position) {
            case 0:
                tvMenZhen.setSelected(true);
                vMenZhen.setSelected(true);
                break;
            case 1:
                tvZhuYuan.setSelected(true);
                vZhuYuan.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns the pre-built fragments by position instead of creating new ones, so the instances
     * held by the activity are the ones displayed.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }
    }
}
