/*
 * Runs a three-page screen: a pager of home, card and order fragments that cannot be swiped and is
 * switched only from a bottom bar of icon and text pairs, plus a hospital picker dialog. onCreate
 * builds the dialog before binding views, because initView registers this activity as its click
 * listener, and then starts the hospital request. The response is filtered into the shared
 * hospitals list and handed to the dialog on the UI thread. Tapping a tagged tvName view opens one
 * of two card-binding screens for the chosen hospital. Until the user has dismissed it once, a
 * step-by-step highlight guide is laid over three views, and a saved flag stops it from showing
 * again.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.chrm.RenMinMedicalCardBindActivity;
import com.ant.health.adapter.MedicalCardIndexActivityAdapter;
import com.ant.health.entity.Hospital;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.XRayFilmIndexCardFragment;
import com.ant.health.fragment.XRayFilmIndexHomeFragment;
import com.ant.health.fragment.XRayFilmIndexOrderFragment;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.ant.health.widget.HospitalDialog;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollViewPager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 拍片室首页
 */
public class XRayFilmIndexActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * ButterKnife.bind fills these fields through XRayFilmIndexActivity_ViewBinding. They are null
     * before that call and again after unbind.
     */
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvHomeIcon)
    TextView tvHomeIcon;
    @BindView(R.id.tvHomeText)
    TextView tvHomeText;
    @BindView(R.id.llHome)
    LinearLayout llHome;
    @BindView(R.id.tvCardIcon)
    TextView tvCardIcon;
    @BindView(R.id.tvCardText)
    TextView tvCardText;
    @BindView(R.id.llCard)
    LinearLayout llCard;
    @BindView(R.id.tvOrderIcon)
    TextView tvOrderIcon;
    @BindView(R.id.tvOrderText)
    TextView tvOrderText;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.nsvp)
    NoScrollViewPager nsvp;

    /**
     * The three pages are created once, when the activity is constructed, and the pager adapter
     * hands out these same instances.
     */
    private XRayFilmIndexHomeFragment mXRayFilmIndexHomeFragment = new XRayFilmIndexHomeFragment();
    private XRayFilmIndexCardFragment xRayFilmIndexCardFragment = new XRayFilmIndexCardFragment();
    private XRayFilmIndexOrderFragment xRayFilmIndexOrderFragment = new XRayFilmIndexOrderFragment();

    /**
     * Array order is page order: 0 home, 1 card, 2 order. This must stay in step with the
     * setCurrentItem values in onClick and the cases in onPageSelected.
     */
    private BaseFragment[] fragments = {mXRayFilmIndexHomeFragment, xRayFilmIndexCardFragment, xRayFilmIndexOrderFragment};

    /**
     * Must be non-null before initView runs, since initView attaches this activity as the dialog's
     * click listener.
     */
    private HospitalDialog mHospitalDialog;

    /**
     * Only getHospital's success callback fills this list. onClick reads a tvName view's tag as an
     * index into it.
     */
    private ArrayList<Hospital> hospitals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created ahead of setContentView and bind so that initView can wire the dialog's
        // listener.
        mHospitalDialog = new HospitalDialog(this);
        setContentView(R.layout.activity_x_ray_film_index);
        ButterKnife.bind(this);
        initView();
        getHospital();
    }

    private void initView() {
        ctb.setMenuOnClickListener(this);

        mHospitalDialog.setOnClickListener(this);

        mXRayFilmIndexHomeFragment.setOnClickListener(this);

        nsvp.setAdapter(new MyFragmentPagerAdapter());

        nsvp.addOnPageChangeListener(this);

        // Swiping is off, so only bottom-bar taps change the page. Each change still goes through
        // onPageSelected, which updates the bar and the toolbar.
        nsvp.setScrollble(false);

        // The three icon TextViews draw their glyphs with this font loaded from assets.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/vanticon.ttf");

        tvHomeIcon.setTypeface(tf);

        tvCardIcon.setTypeface(tf);

        tvOrderIcon.setTypeface(tf);

        // Home is marked selected here directly, because setting the adapter does not fire
        // onPageSelected for the first page.
        tvHomeIcon.setSelected(true);

        tvHomeText.setSelected(true);

        llHome.setOnClickListener(this);

        llCard.setOnClickListener(this);

        llOrder.setOnClickListener(this);

        iv.setOnClickListener(this);

        initHighLight();
    }

    /**
     * Stays null once the guide flag is saved. It is only used inside its own callbacks, which
     * exist only when it was built.
     */
    HighLight mHighLight;

    private void initHighLight() {

        // The guide is built only while the stored preference flag is false or absent.
        if (!SPUtil.getBoolean(AppUtil.getKey(R.string.SP_X_RAY_FILM_GUIDE))) {
            mHighLight = new HighLight(this)
                    .autoRemove(false)
                    .intercept(true)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {

                        // Highlights are added only after layout, so the target views have
                        // measured positions. next() steps through them in the order they are
                        // added.
                        @Override
                        public void onLayouted() {
                            mHighLight.addHighLight(R.id.llYingXiangJiaoPian, R.layout.fragment_x_ray_film_index_home_guide_ying_xiang_jiao_pian, new OnRightPosCallback(), new RectLightShape());
                            mHighLight.addHighLight(R.id.llYingXiangBaoGao, R.layout.fragment_x_ray_film_index_home_guide_ying_xiang_bao_gao, new OnLeftPosCallback(), new RectLightShape());
                            mHighLight.addHighLight(R.id.llZhuanJiaKanPian, R.layout.fragment_x_ray_film_index_home_guide_zhuan_jia_kan_pian, new OnBottomPosCallback(), new RectLightShape());
                            mHighLight.show();
                        }
                    })
                    .setClickCallback(new HighLightInterface.OnClickCallback() {

                        @Override
                        public void onClick() {
                            // Each click moves the guide to the next highlight instead of closing
                            // it.
                            mHighLight.next();
                        }
                    })
                    .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {

                        @Override
                        public void onRemove() {
                            // The flag is written only when the guide is removed, so a guide left
                            // unfinished shows again on the next launch.
                            SPUtil.putValue(AppUtil.getKey(R.string.SP_X_RAY_FILM_GUIDE), true);
                        }
                    });
        }
    }

    private void getHospital() {

        GeneralRequest mGeneralRequest = GeneralRequest
                .newBuilder()
                .url("https://api.health.example/patient-api/webapi/information/get-hospital")
                .newNetworkResponse(new NetworkResponse() {

                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        // The body is parsed as a JSON array of Hospital, and a null result is
                        // treated as an empty list in the loop below.
                        ArrayList<Hospital> temps = (ArrayList<Hospital>) GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<Hospital>>() {
                        }.getType());

                        for (Hospital temp : temps == null ? new ArrayList<Hospital>() : temps) {
                            String id = temp.getId();
                            // Only hospitals whose id equals one of these three strings are kept.
                            // All others are dropped.
                            if ("6".equals(id) || "8".equals(id) || "13".equals(id)) {
                                // Entries are appended rather than replacing the list, so repeated
                                // responses add to what is already there.
                                hospitals.add(temp);
                            }
                        }

                        // Dialog and adapter updates touch views, so they are posted through
                        // runOnUiThread.
                        runOnUiThread(runnableHospitals);
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {

                        // On failure the runnable still runs, passing the list as it stands, which
                        // stays empty if no success came first.
                        runOnUiThread(runnableHospitals);
                    }
                })
                .build();
        NetworkRequest.get(mGeneralRequest);
    }

    private Runnable runnableHospitals = new Runnable() {

        @Override
        public void run() {
            // The dialog receives the same list instance that onClick later indexes into.
            mHospitalDialog.setDatas(hospitals);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
            case R.id.ctb_fl_menu:
                // The picker opens only when at least one hospital passed the id filter; otherwise
                // the tap does nothing.
                if (hospitals != null && hospitals.size() != 0) {
                    mHospitalDialog.show();
                }
                break;
            case R.id.tvName:
                // The tag's string form must parse as an int index. For example, a tag of 1
                // selects hospitals.get(1), and a non-numeric tag throws NumberFormatException.
                Object tag = view.getTag();
                if (tag != null) {
                    Hospital hospital = hospitals.get(Integer.parseInt(String.valueOf(tag)));
                    String id = hospital.getId();

                    // The hospital with id 8 goes to RenMinMedicalCardBindActivity, which also
                    // gets the hospital name. Every other id goes to
                    // XRayFilmMedicalCardBindActivity with only the id. Both receive the same
                    // HospitalBusiness extra.
                    if ("8".equals(hospital.getId())) {
                        startActivity(new Intent(getApplicationContext(), RenMinMedicalCardBindActivity.class)
                                .putExtra("HospitalBusiness", 17)
                                .putExtra("hospital_name", hospital.getName())
                                .putExtra("hospital_id", id));
                    } else {
                        startActivity(new Intent(getApplicationContext(), XRayFilmMedicalCardBindActivity.class)
                                .putExtra("HospitalBusiness", 17)
                                .putExtra("hospital_id", id));
                    }

                    // The picker is dismissed only after a tag was present and a screen was
                    // launched.
                    mHospitalDialog.dismiss();
                }
                break;
            case R.id.llHome:
                // setCurrentItem triggers onPageSelected, which restyles the tabs and the toolbar.
                nsvp.setCurrentItem(0);
                break;
            case R.id.llCard:
                nsvp.setCurrentItem(1);
                break;
            case R.id.llOrder:
                nsvp.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.print(TAG, "onActivityResult");

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * runnableHospitals refreshes this adapter once the hospital request finishes.
     */
    private MedicalCardIndexActivityAdapter adapter = new MedicalCardIndexActivityAdapter();

    /**
     * Serves the preallocated fragments by index, and the page count follows the array length.
     * Adding a page means extending the array, the bottom bar and onPageSelected together.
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

    /**
     * Sets all six tab views to the same state. onPageSelected clears them all and then selects
     * one pair.
     */
    private void setSelected(boolean selected) {
        tvHomeIcon.setSelected(selected);

        tvHomeText.setSelected(selected);

        tvCardIcon.setSelected(selected);

        tvCardText.setSelected(selected);

        tvOrderIcon.setSelected(selected);

        tvOrderText.setSelected(selected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Each page clears every tab and then sets the toolbar title, menu text and back button, plus
     * the visibility of iv. Only page 0 shows the back button and iv, and only page 1 shows menu
     * text. Any position outside 0 to 2 leaves every tab cleared.
     */
    @Override
    public void onPageSelected(int position) {

        setSelected(false);

        switch (position) {
            case 0:
                ctb.setTitleText("首页");

                ctb.hideMenuText();

                ctb.showBack();

                tvHomeIcon.setSelected(true);

                tvHomeText.setSelected(true);

                iv.setVisibility(View.VISIBLE);

                break;
            case 1:
                ctb.setTitleText("就诊卡");

                ctb.setMenuText("添加");

                ctb.hideBack();

                tvCardIcon.setSelected(true);

                tvCardText.setSelected(true);

                iv.setVisibility(View.GONE);

                break;
            case 2:
                ctb.setTitleText("订单");

                ctb.hideMenuText();

                ctb.hideBack();

                tvOrderIcon.setSelected(true);

                tvOrderText.setSelected(true);

                iv.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
