/*
 * Builds a hospital's landing screen: a three-page ViewPager (departments, introduction, rules)
 * whose three tab labels stay in step with the visible page, a header filled from a hospital
 * lookup, and a scrolling notice bar. onCreate reads the hospital_id extra, binds views, wires
 * listeners, then starts two independent GET requests whose callbacks switch to the UI thread
 * before touching any view. The introduction fragment reference is shared by the details callback
 * and the pager adapter, which swaps in the instance the FragmentManager actually shows. Notice
 * taps index the same notices list that supplied the marquee titles.
 */
package com.ant.health.activity.stufy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.Notice;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.stufy.FuYiDepartmentListFragment;
import com.ant.health.fragment.stufy.FuYiIntroductionFragment;
import com.ant.health.fragment.stufy.FuYiRuleFragment;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FuYiHospitalIndexActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private String hospital_id;
    @BindView(R.id.tvYuYueGuaHao)
    TextView tvYuYueGuaHao;
    @BindView(R.id.tvYiYuanJianJie)
    TextView tvYiYuanJianJie;
    @BindView(R.id.tvGuaHaoGuiZe)
    TextView tvGuaHaoGuiZe;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevelCode)
    TextView tvLevelCode;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.mvNotice)
    MarqueeView mvNotice;
    @BindView(R.id.llNotice)
    LinearLayout llNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_yi_hospital_index);
        // Both requests below send this id, so it must be read before getData and getNotice run.
        hospital_id = getIntent().getStringExtra("hospital_id");
        // Binding has to follow setContentView and come before initView, because initView uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        getData();
        getNotice();
    }

    private void initView() {
        vp.setAdapter(new MyFragmentPagerAdapter());
        vp.addOnPageChangeListener(this);
        // The first tab is highlighted by hand because no page-change callback reports the
        // starting page 0.
        tvYuYueGuaHao.setSelected(true);
        tvYuYueGuaHao.setOnClickListener(this);
        tvYiYuanJianJie.setOnClickListener(this);
        tvGuaHaoGuiZe.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        mvNotice.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Both request callbacks and the adapter use this reference, and instantiateItem may replace
     * it with the instance really attached to the pager.
     */
    private FuYiIntroductionFragment mFuYiIntroductionFragment = new FuYiIntroductionFragment();

    /**
     * The array order fixes the page indices 0, 1 and 2 that onClick and onPageSelected depend on.
     * Field initializers run before onCreate, so the array exists by the time the adapter is
     * built.
     */
    private BaseFragment[] fragments = new BaseFragment[]{
            new FuYiDepartmentListFragment(), mFuYiIntroductionFragment, new FuYiRuleFragment(),
    };

    private void getData() {
        HashMap<String, String> hm = new HashMap();
        hm.put("ids", hospital_id);

        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/information/get-hospital-by-ids", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The response is parsed as a JSON array of hospitals, and only the first entry is
                // shown.
                final ArrayList<Hospital> datas = (ArrayList<Hospital>) GsonUtil.fromJson(response, new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                // If the list is missing or empty, the header stays blank and the introduction is
                // never set.
                if (datas == null || datas.size() == 0) return;
                // Views are only touched inside runOnUiThread, so the updates happen on the main
                // thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Hospital data = datas.get(0);
                        tvName.setText(data.getName());
                        tvLevelCode.setText(data.getLevel_code());
                        tvAddress.setText(data.getAddress());
                        mFuYiIntroductionFragment.setIntroduction(data.getIntroduction());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }
        });
    }

    /**
     * This list is replaced in the notice callback and later read by the marquee click listener to
     * map a tapped position back to a notice.
     */
    private ArrayList<Notice> notices = new ArrayList<>();

    private void getNotice() {
        HashMap<String, String> hm = new HashMap();
        hm.put("hospitalId", hospital_id);
        hm.put("pageSize", "0");
        NetworkRequest.get("https://api.hospital.example/patient-api/triage-api/webapi/notice/listNotice", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Notices are read from the "list" field of the response object.
                notices = (ArrayList<Notice>) GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<Notice>>() {
                }.getType());
                if (notices == null || notices.size() == 0) return;

                final List<String> titles = new ArrayList<>();
                for (Notice notice : notices) {
                    titles.add(notice.getTitle());
                }
                if (titles.size() == 0) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any flipping already in progress is stopped before the new titles are
                        // loaded. The notice bar becomes visible only here, after at least one
                        // title exists.
                        mvNotice.stopFlipping();
                        mvNotice.startWithList(titles);
                        llNotice.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private MarqueeView.OnItemClickListener mOnItemClickListener = new MarqueeView.OnItemClickListener() {
        @Override
        public void onItemClick(int position, TextView textView) {
            if (notices == null || notices.size() == 0) return;
            // Titles were built one per notice in the same order, so a marquee position is also a
            // notice index: tapping the second title gives notices.get(1).
            final Notice notice = notices.get(position);
            if (notice == null) return;
            String operation = notice.getOperation();

            if (TextUtils.isEmpty(operation)) return;
            // Only an operation equal to the OPEN_TEXT_HTML string opens anything; any other value
            // is ignored.
            if (getString(R.string.OPEN_TEXT_HTML).equals(operation)) {
                String content = notice.getContent();
                if (TextUtils.isEmpty(content)) return;
                // The web view gets the notice content as HTML text, with OpenType 0. The app name
                // stands in when the notice has no title.
                startActivity(new Intent(getApplicationContext(), AppWebViewActivity.class).putExtra("Title", TextUtils.isEmpty(notice.getTitle()) ? getString(R.string.app_name) : notice.getTitle()).putExtra("OpenType", 0).putExtra("Content", content));
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvYuYueGuaHao:
                // Tab clicks only move the pager; onPageSelected then moves the highlight.
                vp.setCurrentItem(0);
                break;
            case R.id.tvYiYuanJianJie:
                vp.setCurrentItem(1);
                break;
            case R.id.tvGuaHaoGuiZe:
                vp.setCurrentItem(2);
                break;
            // A getMaxLines() of 1 expands the address to Integer.MAX_VALUE lines, and any larger
            // value collapses it back to 1.
            case R.id.tvAddress:
                // Toggle between a single line and the full address
                if (tvAddress.getMaxLines() > 1) {
                    tvAddress.setMaxLines(1);
                } else {
                    tvAddress.setMaxLines(Integer.MAX_VALUE);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // All three highlights are cleared first, so exactly one tab stays selected for pages 0 to
        // 2.
        setSelectedFalse();
        switch (i) {
            case 0:
                tvYuYueGuaHao.setSelected(true);
                break;
            case 1:
                tvYiYuanJianJie.setSelected(true);
                break;
            case 2:
                tvGuaHaoGuiZe.setSelected(true);
                break;
        }
    }

    private void setSelectedFalse() {
        tvYuYueGuaHao.setSelected(false);
        tvYiYuanJianJie.setSelected(false);
        tvGuaHaoGuiZe.setSelected(false);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }

    /**
     * Serves the pre-built fragments from the fragments array, by position.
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
        public Object instantiateItem(ViewGroup container, int position) {
            // When the FragmentManager already holds a fragment for this position, as after
            // recreation, super returns that instance without calling getItem. The field is
            // reassigned so that setIntroduction reaches the fragment that is actually on screen.
            Object item = super.instantiateItem(container, position);
            if (position == 1 && item instanceof FuYiIntroductionFragment)
                mFuYiIntroductionFragment = (FuYiIntroductionFragment) item;
            return item;
        }

        @Override
        public int getCount() {
            // With the three entries above, the pager has exactly three pages.
            return fragments == null ? 0 : fragments.length;
        }
    }
}
