/*
 * Shows one imaging study in two tabs held by a non-swipeable pager: a report fragment and an
 * image fragment. onCreate reads the launch extras and either loads the study by hospital, image
 * id and type (getData) or, in browse mode, by a share token (getShare); both parse an XRayFilm
 * with Gson and hand parts of it to the two fragments. The toolbar menu then offers either sharing
 * or buying, based on the parsed purchase flag. Opening the image tab can first show a mobile-data
 * warning and an unpurchased notice. Local broadcasts update the Wi-Fi permission flag and close
 * the screen after a payment result.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilm;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.XRayFilmDetailJianChaYingXiangFragment;
import com.ant.health.fragment.XRayFilmDetailZhenDuanBaoGaoFragment;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetWorkUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.ant.health.util.wx.WXutils;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollViewPager;
import com.zenvitor.library.widget.ShareDialog;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class XRayFilmDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Set from the parsed patient_info_ext in getData's UI runnable and read by the toolbar menu
     * click to pick share over buy; stays false in browse mode, which never sets it.
     */
    private boolean purchased;
    ShareDialog mShareDialog;
    /**
     * Toggled on every popup dismissal; no other line in this class changes it.
     */
    private boolean isMenuShowing;
    /**
     * Built only by initMenuPopupWindow, which getData calls for purchased studies.
     */
    PopupWindow menuPopupWindow;

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tvZhenDuanBaoGao)
    TextView tvZhenDuanBaoGao;
    @BindView(R.id.vZhenDuanBaoGao)
    View vZhenDuanBaoGao;
    @BindView(R.id.tvJianChaYingXiang)
    TextView tvJianChaYingXiang;
    @BindView(R.id.vJianChaYingXiang)
    View vJianChaYingXiang;
    @BindView(R.id.vMenuShadow)
    View vMenuShadow;
    @BindView(R.id.nsvp)
    NoScrollViewPager nsvp;

    private XRayFilmDetailZhenDuanBaoGaoFragment mXRayFilmDetailZhenDuanBaoGaoFragment = new XRayFilmDetailZhenDuanBaoGaoFragment();
    private XRayFilmDetailJianChaYingXiangFragment mXRayFilmDetailJianChaYingXiangFragment = new XRayFilmDetailJianChaYingXiangFragment();
    private BaseFragment[] fragments = {mXRayFilmDetailZhenDuanBaoGaoFragment, mXRayFilmDetailJianChaYingXiangFragment};

    /**
     * Per-user cache, read once when the activity is constructed; its share-notice flag makes the
     * share reminder appear only until it has been saved as shown.
     */
    private Cache cache = SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    private String hospital_id;

    private String type;

    /**
     * Extras read in onCreate; together with hospital_id and type they form the get-image query
     * and the comma-joined "data" value for share tokens.
     */
    private String image_id;
    /**
     * Last image URL handed to the image fragment by either loader.
     */
    private String image_url;

    /**
     * Launch intent, kept so later steps can read extras such as token, patient_id, start_day,
     * end_day, patient_name and check_time.
     */
    private Intent intent;

    /**
     * True when the screen opens a shared study by token instead of by id; it selects getShare,
     * skips the toolbar menu setup and bypasses the unpurchased notice.
     */
    private boolean isBrowse;

    /**
     * Latest parsed response; non-null is required before the purchase screen is started, and it
     * is passed there as the "XRayFilm" extra.
     */
    private XRayFilm data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom dialog is set up before any prompt in this class can configure it.
        initCustomDialog();

        mShareDialog = new ShareDialog(this);

        setContentView(R.layout.activity_x_ray_film_detail);

        // Views must be bound before initView touches them.
        ButterKnife.bind(this);

        registerBroadcastReceiver();

        // Extras are read before initView and initData, because initData branches on isBrowse and
        // the requests use the ids.
        intent = getIntent();
        hospital_id = intent.getStringExtra("hospital_id");
        image_id = intent.getStringExtra("image_id");
        type = intent.getStringExtra("type");
        isBrowse = intent.getBooleanExtra("isBrowse",false);

        initView();

        initData();
    }

    private void initView() {
        mShareDialog.setOnClickListener(this);

        // Paging is disabled, so page 1 is reached only through the tab click path and its
        // mobile-data and purchase checks.
        nsvp.setAdapter(new MyFragmentPagerAdapter());
        nsvp.addOnPageChangeListener(this);
        nsvp.setScrollble(false);
        // Each underline is a fixed share of the screen: with two fragments the divisor is 3, so a
        // 1080-pixel-wide screen gives 360-pixel indicators.
        int width = AppUtil.widthPixels() / (fragments.length + 1);
        ((LinearLayout.LayoutParams) vZhenDuanBaoGao.getLayoutParams()).width = width;
        ((LinearLayout.LayoutParams) vJianChaYingXiang.getLayoutParams()).width = width;
        // The report tab starts selected to match pager page 0; later changes come from
        // onPageSelected.
        tvZhenDuanBaoGao.setSelected(true);
        vZhenDuanBaoGao.setSelected(true);

        tvZhenDuanBaoGao.setOnClickListener(this);
        tvJianChaYingXiang.setOnClickListener(this);

        // Clicks inside the image fragment are routed to this activity's onClick, which has cases
        // for string-resource ids such as cancel and to_buy.
        mXRayFilmDetailJianChaYingXiangFragment.setOnClickListener(this);
        mXRayFilmDetailJianChaYingXiangFragment.setOverTimeCustomDialogBackListener(new CustomDialog.CustomDialogBackListener() {
            @Override
            public void back() {
                // Closing the image fragment's timeout dialog sends the pager back to the report
                // tab.
                nsvp.setCurrentItem(0);
            }
        });
    }

    /**
     * Chooses the loader once at startup; onLoginBroadcastReceiver repeats the same choice so the
     * data reloads after a login.
     */
    private void initData() {
        if(isBrowse){
            getShare();
        }else {
            getData();
        }
    }

    @Override
    public void onLoginBroadcastReceiver() {
        if(isBrowse){
            getShare();
        }else {
            getData();
        }
    }

    private void initMenuPopupWindow() {
        // Reuses an existing menu layout: two views in it are hidden and only tvShare is shown,
        // with a share label, so its click arrives at onClick case tvShare.
        View menu = View.inflate(getApplicationContext(), R.layout.popup_window_menu_activity_check_report_index, null);
        menu.findViewById(R.id.tvAdd).setVisibility(View.GONE);
        menu.findViewById(R.id.v).setVisibility(View.GONE);
        TextView tvMessageSetting = (TextView) menu.findViewById(R.id.tvShare);
        tvMessageSetting.setText("分享");
        tvMessageSetting.setVisibility(View.VISIBLE);
        tvMessageSetting.setOnClickListener(this);

        menuPopupWindow = new PopupWindow(this);
        menuPopupWindow.setWidth(AppUtil.widthPixels() / 2);
        menuPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopupWindow.setContentView(menu);
        // An empty background drawable, together with focusable and outside-touchable, lets a
        // touch outside the popup dismiss it.
        menuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        menuPopupWindow.setFocusable(true);
        menuPopupWindow.setOutsideTouchable(true);
        menuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal path also hides the shade view, whether the popup closes from an
                // outside touch or from the shade or share clicks.
                isMenuShowing = !isMenuShowing;
                vMenuShadow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts as an empty object so getShare can fill it in; getData replaces it with the server's
     * patient_info_ext, which may be null.
     */
    private XRayFilm patient_info_ext=new XRayFilm();
    /**
     * Loads the study by hospital_id, image_id and type; on success the whole response goes to the
     * report fragment, patient_info_ext to the image fragment, and a non-empty image_url is loaded
     * right away.
     */
    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", hospital_id);
        hm.put("image_id", image_id);
        hm.put("type", type);
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://film-api.example/cloud-film-api/webapi/common/get-image")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        data = GsonUtil.fromJson(mGeneralResponse.getReponse(), XRayFilm.class);
                        if (data != null) {
                            mXRayFilmDetailZhenDuanBaoGaoFragment.setData(data);
                            patient_info_ext = data.getPatient_info_ext();
                            if (patient_info_ext != null) {
                                mXRayFilmDetailJianChaYingXiangFragment.setPatientInfoExt(patient_info_ext);
                            }
                            XRayFilm mXRayFilm = data.getImage_info();
                            if(mXRayFilm!=null){
                                image_url = mXRayFilm.getImage_url();
                                if (!TextUtils.isEmpty(image_url)) {
                                    mXRayFilmDetailJianChaYingXiangFragment.loadUrl(image_url);
                                }
                            }
                            if(!isBrowse) {
                                // Toolbar and listener changes are posted with runOnUiThread, and
                                // they are skipped in browse mode.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ctb.setMenuOnClickListener(XRayFilmDetailActivity.this);
                                        // The assignment stores the purchase flag in the field
                                        // read by onClick before choosing between the share and
                                        // buy labels; only the share path builds the popup and
                                        // makes the shade clickable.
                                        if (purchased = patient_info_ext.isPurchased()) {
                                            ctb.setMenuText("分享");
                                            vMenuShadow.setOnClickListener(XRayFilmDetailActivity.this);
                                            initMenuPopupWindow();
                                        } else {
                                            ctb.setMenuText("购买");
                                        }
                                    }
                                });
                            }
                        }
                        // Loading is dismissed on success even when the response does not parse,
                        // in which case neither fragment is updated.
                        dismissCustomLoading();
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                    }
                }).build());
    }

    /**
     * Browse-mode loader: fetches by the "token" extra and, since that response carries
     * patient_info rather than patient_info_ext, wraps it in the local patient_info_ext marked as
     * purchased, then builds a temporary XRayFilm so the report fragment receives the same shape
     * getData gives it.
     */
    private void getShare() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("token", intent.getStringExtra("token"));
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://film-api.example/cloud-film-api/webapi/common/get-image-by-token")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        data = GsonUtil.fromJson(mGeneralResponse.getReponse(), XRayFilm.class);
                        if (data != null) {
                            XRayFilm patient_info = data.getPatient_info();
                            if(patient_info!=null){
                                patient_info_ext.setPatient_info(patient_info);
                                // Marking the shared study as purchased keeps the image fragment
                                // and report from treating it as a locked study.
                                patient_info_ext.setPurchased(true);
                                mXRayFilmDetailJianChaYingXiangFragment.setPatientInfoExt(patient_info_ext);
                                XRayFilm temp = new XRayFilm();
                                temp.setPatient_info_ext(patient_info_ext);
                                temp.setImage_info(data.getImage_info());
                                mXRayFilmDetailZhenDuanBaoGaoFragment.setData(temp);
                            }
                           // The image still loads when patient_info is missing, as long as
                           // image_info carries a non-empty URL.
                           XRayFilm mXRayFilm = data.getImage_info();
                            if(mXRayFilm!=null){
                                image_url = mXRayFilm.getImage_url();
                                if (!TextUtils.isEmpty(image_url)) {
                                    mXRayFilmDetailJianChaYingXiangFragment.loadUrl(image_url);
                                }
                            }
                        }
                        dismissCustomLoading();
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                    }
                }).build());
    }

    /**
     * Clears or sets the selected state of both tabs at once; onPageSelected clears them first and
     * then selects one.
     */
    private void setSelected(boolean flag) {
        tvJianChaYingXiang.setSelected(flag);
        vJianChaYingXiang.setSelected(flag);
        tvZhenDuanBaoGao.setSelected(flag);
        vZhenDuanBaoGao.setSelected(flag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A purchased study shows the share dialog; the first time for this user it shows a
            // validity reminder first, whose OK opens the share dialog. An unpurchased study opens
            // the purchase screen with the launch extras and the parsed data.
            case R.id.ctb_fl_menu:// 分享或购买
                if(purchased){
                    if (cache.isXRayFilmShare()) {
                        mShareDialog.show();
                    } else {
                        // One custom dialog serves every prompt in this class, so each prompt
                        // clears its back listener, buttons, title and message before setting its
                        // own.
                        setCustomDialogBackListener(null);
                        hideBtns();
                        hideTitle();
                        hideMsg();
                        showTitle("分享提醒");
                        setMsg2CustomDialog("为了更好地保护您的隐私信息，系统限定分享有效时间为24小时。过期后对方将无法预览。");
                        showBtns(new int[]{R.string.ok});
                        setBtnsListener(new CustomDialog.BtnsListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.string.ok:
                                        mShareDialog.show();
                                        break;
                                }
                                dismissCustomDialog();
                            }
                        });
                        showCustomDialog();

                        // The flag is saved as soon as the reminder is shown, so the reminder
                        // appears only once per user whichever button closes it.
                        cache.setXRayFilmShare(true);
                        SPUtil.putCache(UserInfoUtil.getUserinfo().getUser_id(), cache);
                    }
                }else {
                    // Without parsed data the buy click does nothing.
                    if (data != null) {
                        startActivity(new Intent(getApplicationContext(), XRayFilmSingleCaseSelectActivity.class)
                                .putExtra("hospital_id", hospital_id)
                                .putExtra("patient_id", intent.getStringExtra("patient_id"))
                                .putExtra("start_day", intent.getStringExtra("start_day"))
                                .putExtra("end_day", intent.getStringExtra("end_day"))
                                .putExtra("type", type)
                                .putExtra("XRayFilm", data));
                    }
                }
                break;
            case R.id.vMenuShadow:
                menuPopupWindow.dismiss();
                break;
            case R.id.tvShare:
                menuPopupWindow.dismiss();
                mShareDialog.show();
                break;
            case R.id.tvJianChaYingXiang:
                // The warning appears only while loadUrl is false and Wi-Fi is off; cancel just
                // closes it, while OK runs the same ifelse path as the no-warning branch.
                if (!loadUrl&&!NetWorkUtil.wifi()) {
                    setCustomDialogBackListener(null);
                    hideBtns();
                    hideTitle();
                    hideMsg();
                    setMsg2CustomDialog("您当前正在适用移动流量，继续浏览将消耗流量");
                    showBtns(new int[]{R.string.cancel, R.string.ok});
                    setBtnsListener(new CustomDialog.BtnsListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.string.cancel:
                                    dismissCustomDialog();
                                    break;
                                case R.string.ok:
                                    ifelse();
                                    break;
                            }
                        }
                    });
                    showCustomDialog();
                    break;
                } else {
                    // Each branch ends with its own break, so this case never falls through into
                    // tvZhenDuanBaoGao.
                    ifelse();
                    break;
                }
            case R.id.tvZhenDuanBaoGao:
                nsvp.setCurrentItem(0);
                break;
            // Cancel from the image fragment returns to the report page, in the same way as the
            // report tab click.
            case R.string.cancel:
                nsvp.setCurrentItem(0);
                break;
            // Same purchase launch as the unpurchased toolbar click, reached from the image
            // fragment.
            case R.string.to_buy:
                if (data != null) {
                    startActivity(new Intent(getApplicationContext(), XRayFilmSingleCaseSelectActivity.class)
                            .putExtra("hospital_id", hospital_id)
                            .putExtra("patient_id", intent.getStringExtra("patient_id"))
                            .putExtra("start_day", intent.getStringExtra("start_day"))
                            .putExtra("end_day", intent.getStringExtra("end_day"))
                            .putExtra("type", type)
                            .putExtra("XRayFilm", data));
                }
                break;
            // The share dialog is closed before the token request starts, for both share targets.
            case R.id.tvShareDialogWX:// 微信
                mShareDialog.dismiss();
                shareWX();
                break;
            case R.id.tvShareDialogAPP:// App
                mShareDialog.dismiss();
                shareYKB();
                break;
        }
    }

    /**
     * Compared with compareTo, which ignores scale, so "0" and "0.00" both count as zero.
     */
    private final BigDecimal ZERO = new BigDecimal("0");

    /**
     * Opens the image page directly, or first shows the unpurchased notice when the study is not
     * browsed, not purchased, and has empty or non-zero preview_seconds. For example, "30" shows
     * the notice, while "0" goes straight to the image.
     */
    private void ifelse() {
        boolean isPurchased = patient_info_ext.isPurchased();
        String preview_seconds = patient_info_ext.getPreview_seconds();
        if (!isBrowse&&!isPurchased&&(TextUtils.isEmpty(preview_seconds) || new BigDecimal(preview_seconds).compareTo(ZERO) != 0)) {
            unpurchased();
        } else {
            // The dialog is closed here because this path may run from the mobile-data warning's
            // OK button.
            dismissCustomDialog();
            setCurrentItem();
        }
    }

    /**
     * Shows the server remark as the notice text, using an empty message when the remark or the
     * object is null; OK still moves on to the image page, so the notice informs rather than
     * blocks.
     */
    private void unpurchased() {
        setCustomDialogBackListener(null);
        hideBtns();
        hideTitle();
        hideMsg();
        showTitle("温馨提示");
        setMsg2CustomDialog(patient_info_ext == null ? "" : patient_info_ext.getRemark() == null ? "" : patient_info_ext.getRemark());
        showBtns(new int[]{R.string.ok});
        setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View v) {
                dismissCustomDialog();
                setCurrentItem();
            }
        });
        showCustomDialog();
    }

    /**
     * Marking loadUrl true makes later clicks on the image tab skip the mobile-data warning; the
     * fragment is told before the pager switches to page 1.
     */
    private void setCurrentItem() {
        mXRayFilmDetailJianChaYingXiangFragment.setLoadUrl(loadUrl = true);
        nsvp.setCurrentItem(1);
        mXRayFilmDetailJianChaYingXiangFragment.setCurrentItem();
    }

    private boolean loadUrl;// 适用移动流量是否可以浏览

    // 微信分享
    private void shareWX() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("tag", "yikangbao-mp");
        hm.put("data", hospital_id + "," + type + "," + image_id);
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://film-api.example/cloud-film-api/webapi/common/create-token")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        dismissCustomLoading();
                        ArrayList<String> result = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        // A null or empty token list counts as failure, so result.get(0) is only
                        // reached when at least one token exists.
                        if (result == null || result.size() == 0) {
                            showToast("分享失败");
                        } else {
                            String patient_name = intent.getStringExtra("patient_name");
                            String check_time = intent.getStringExtra("check_time");
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            WXutils.share(0,
                                    bitmap,
                                    (TextUtils.isEmpty(patient_name) ? "电子胶片" : patient_name) + (TextUtils.isEmpty(image_id) ? "" : "\n检查编号：" + image_id),
                                    (TextUtils.isEmpty(check_time) ? "" : check_time) + (TextUtils.isEmpty(check_time) ? "" : "\n") + "点击查看电子胶片",
                                    "https://film-web.example/cloud-film/share-film/" + image_id + "?shareID=" + result.get(0));
                        }
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                    }
                }).build());
    }

    // App分享
    private void shareYKB() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("tag", "YIKANGBAO_APP_PACS");
        hm.put("data", hospital_id + "," + type + "," + image_id);
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://film-api.example/cloud-film-api/webapi/common/create-token")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        dismissCustomLoading();
                        ArrayList<String> result = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        if (result == null || result.size() == 0) {
                            showToast("分享失败");
                        } else {
                            // JSONObject.put declares a checked JSONException; any exception in
                            // building or starting is reported as a share failure.
                            try {
                                JSONObject mJSONObject = new JSONObject();
                                mJSONObject.put("token", result.get(0));
                                startActivity(new Intent(getApplicationContext(), FollowIndexActivity.class)
                                        .putExtra("data", mJSONObject.toString()).putExtra("isShare", true).putExtra("isShareType", 12));
                            } catch (Exception e) {
                                showToast("分享失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                    }
                }).build());
    }

    /**
     * Receives the two local actions registered below; the intent parameter is the broadcast, not
     * the launch intent kept in the field.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("WIFI_STATE_CHANGED_ACTION".equals(action)) {// 网络变化
                    // Wi-Fi enabled allows image loading without the warning; any other state,
                    // including a missing extra read as -1, sets loadUrl back to false so the
                    // warning returns.
                    mXRayFilmDetailJianChaYingXiangFragment.setLoadUrl(loadUrl = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_ENABLED);
                } else if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    // Only the value 101 closes this screen; other values and a missing extra (-1)
                    // are ignored.
                    switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                        case 101:
                            finish();
                            break;
                    }
                }
            }
        }
    };

    // 注册广播接收器
    private void registerBroadcastReceiver() {
        // Registered with the local broadcast manager, so only broadcasts sent through that
        // manager in this app reach the receiver.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("WIFI_STATE_CHANGED_ACTION");
        mIntentFilter.addAction("PAY_RESULT_ACTIVITY");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    // 注销广播接收器
    private void unregisterBroadcastReceiver() {
        // Nulling the receiver after the first unregister makes the second call, from finish
        // followed by onDestroy, a no-op.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        // Unregistering in finish stops payment or Wi-Fi broadcasts from reaching a closing screen
        // before onDestroy runs.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 15 with result code 11 reloads the study by id; other results are
        // passed on unchanged.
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
        // Clears both tabs before selecting the one matching the page; positions other than 0 and
        // 1 leave none selected.
        setSelected(false);
        switch (position) {
            case 0:
                tvZhenDuanBaoGao.setSelected(true);
                vZhenDuanBaoGao.setSelected(true);
                break;
            case 1:
                tvJianChaYingXiang.setSelected(true);
                vJianChaYingXiang.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the two preconstructed fragments in array order, so page 0 is the report and page 1
     * is the image view.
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
            // Count follows the fragments array, which holds two entries here; the null check
            // returns 0 pages.
            return fragments == null ? 0 : fragments.length;
        }
    }
}
