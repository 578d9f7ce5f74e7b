/*
 * Shows one hospital's header (name, level code, address), a scrolling notice bar, and a
 * three-page pager that is driven by three tab labels. onCreate reads hospital_id from the
 * launching intent, binds the views, wires the pager and listeners, and then sends two independent
 * GET requests. Their success callbacks fill the header, pass the introduction to the page-1
 * fragment and start the marquee, and each callback posts its view work through runOnUiThread.
 * Tabs and pager stay in step in both directions: a tap moves the pager, and onPageSelected
 * recomputes which label is selected.
 */
package com.ant.health.activity.stufy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.Notice;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.stufy.HaoJiangDepartmentListFragment;
import com.ant.health.fragment.stufy.HaoJiangIntroductionFragment;
import com.ant.health.fragment.stufy.HaoJiangRuleFragment;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HaoJiangHospitalIndexActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevelCode)
    TextView tvLevelCode;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llNotice)
    LinearLayout llNotice;
    @BindView(R.id.mvNotice)
    MarqueeView mvNotice;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tvYuYueGuaHao)
    TextView tvYuYueGuaHao;
    @BindView(R.id.tvYiYuanJianJie)
    TextView tvYiYuanJianJie;
    @BindView(R.id.tvGuaHaoGuiZe)
    TextView tvGuaHaoGuiZe;

    /**
     * Set from the intent in onCreate before either request runs. It is sent as the ids parameter
     * of the hospital lookup and as hospitalId of the notice lookup.
     */
    private String hospital_id;

    /**
     * The adapter keeps this field on the instance it serves at page 1, including one restored by
     * the fragment manager, so the introduction passed in getData shows up on the pager's second
     * page.
     */
    private HaoJiangIntroductionFragment mHaoJiangIntroductionFragment = new HaoJiangIntroductionFragment();
    /**
     * Pages in tab order: index 0 is the department list, 1 the introduction, 2 the rules. onClick
     * and onPageSelected hard-code these same indices, so reordering here means changing both
     * switches.
     */
    private BaseFragment[] fragments = {
            new HaoJiangDepartmentListFragment(),
            mHaoJiangIntroductionFragment,
            new HaoJiangRuleFragment(),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hao_jiang_hospital_index);

        hospital_id = getIntent().getStringExtra("hospital_id");

        // Binding must come after setContentView, so the annotated fields resolve against the
        // inflated layout, and before initView, which dereferences them.
        ButterKnife.bind(this);

        initView();

        getData();
        getNotice();
    }

    private void initView() {
        vp.setAdapter(new MyFragmentPagerAdapter());
        vp.addOnPageChangeListener(this);

        // ViewPager does not call onPageSelected for the initial page, so the first tab's selected
        // state is set by hand.
        tvYuYueGuaHao.setSelected(true);
        tvYuYueGuaHao.setOnClickListener(this);
        tvYiYuanJianJie.setOnClickListener(this);
        tvGuaHaoGuiZe.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
    }

    private void getData() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("ids", hospital_id);

        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/information/get-hospital-by-ids", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                final ArrayList<Hospital> datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                // On a null or empty result the header stays as laid out, and the introduction
                // fragment receives nothing.
                if (datas == null || datas.size() == 0) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first hospital is used, even if the lookup returns several.
                        Hospital data = datas.get(0);
                        tvName.setText(data.getName());
                        tvLevelCode.setText(data.getLevel_code());
                        tvAddress.setText(data.getAddress());
                        mHaoJiangIntroductionFragment.setIntroduction(data.getIntroduction());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }
        });
    }

    private void getNotice() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", hospital_id);
        hm.put("pageSize", "0");
        NetworkRequest.get("https://api.hospital.example/patient-api/triage-api/webapi/notice/listNotice", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Notices are read from the response's list key, whereas getData parses the whole
                // body as an array.
                ArrayList<Notice> notices = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<Notice>>() {
                }.getType());
                if (notices == null || notices.size() == 0) {
                    return;
                }

                // Each notice adds exactly one title, null titles included, so this list has the
                // same length as notices.
                List<String> list = new ArrayList<>();
                for (Notice notice : notices) {
                    list.add(notice.getTitle());
                }

                if (list.size() == 0) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mvNotice.stopFlipping();
                        mvNotice.startWithList(list);
                        // The notice bar is made visible only here, after at least one title has
                        // been loaded.
                        llNotice.setVisibility(View.VISIBLE);
                    }
                });

            }

            // A notice failure is silent, unlike getData, which shows a toast.
            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvYuYueGuaHao:
                // Only the page changes here; the label highlight follows through onPageSelected.
                vp.setCurrentItem(0);
                break;
            case R.id.tvYiYuanJianJie:
                vp.setCurrentItem(1);
                break;
            case R.id.tvGuaHaoGuiZe:
                vp.setCurrentItem(2);
                break;
            case R.id.tvAddress:
                // Toggle between a single line and the full address
                if (tvAddress.getMaxLines() > 1) {
                    tvAddress.setMaxLines(1);
                    return;
                }
                tvAddress.setMaxLines(Integer.MAX_VALUE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Clearing all three first leaves exactly one label selected for positions 0 to 2, and
        // none for any other position.
        setSelectedFalse();
        switch (position) {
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

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setSelectedFalse() {
        tvYuYueGuaHao.setSelected(false);
        tvYiYuanJianJie.setSelected(false);
        tvGuaHaoGuiZe.setSelected(false);
    }

    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for that
     * position. After recreation, the restored instances are served instead of the array entries.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments[arg0];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the restored fragment or the one from getItem. Capturing it at
            // position 1 keeps the introduction field pointing at the instance actually on screen.
            Object item = super.instantiateItem(container, position);
            if (position == 1 && item instanceof HaoJiangIntroductionFragment)
                mHaoJiangIntroductionFragment = (HaoJiangIntroductionFragment) item;
            return item;
        }

        @Override
        public int getCount() {
            // fragments is assigned at construction and never reassigned, so the count here is 3.
            return fragments == null ? 0 : fragments.length;
        }
    }

}
