/*
 * Shows one hospital's home screen: a header filled from a hospital lookup, a scrolling notice
 * bar, and a three-page ViewPager whose second page receives the hospital's introduction text.
 * onCreate binds views, wires the pager and tabs, then starts two independent GET requests keyed
 * by the hospital_id Intent extra. Their success callbacks move view updates onto the UI thread.
 * The three tab TextViews and the pager stay in step both ways: onClick moves the pager, and
 * onPageSelected re-marks the tab for whatever page is shown. The fetched notices are kept so that
 * a tapped marquee title can be mapped back to its Notice.
 */
package com.ant.health.activity.chld;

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
import com.ant.health.fragment.chld.LongDuDepartmentListFragment;
import com.ant.health.fragment.chld.LongDuIntroductionFragment;
import com.ant.health.fragment.chld.LongDuRuleFragment;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LongDuHospitalIndexActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevelCode)
    TextView tvLevelCode;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvYuYueGuaHao)
    TextView tvYuYueGuaHao;
    @BindView(R.id.tvYiYuanJianJie)
    TextView tvYiYuanJianJie;
    @BindView(R.id.tvGuaHaoGuiZe)
    TextView tvGuaHaoGuiZe;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Kept in its own field so getData can push the introduction text into the page;
     * instantiateItem may repoint it at another instance.
     */
    private LongDuIntroductionFragment mLongDuIntroductionFragment = new LongDuIntroductionFragment();
    /**
     * Array order is the page index: 0, 1 and 2 must match the tab mapping in onClick and
     * onPageSelected, and index 1 must be the introduction fragment.
     */
    private BaseFragment[] fragments = new BaseFragment[]{new LongDuDepartmentListFragment(), mLongDuIntroductionFragment, new LongDuRuleFragment()};
    @BindView(R.id.mvNotice)
    MarqueeView mvNotice;
    @BindView(R.id.llNotice)
    LinearLayout llNotice;
    private String hospital_id;
    /**
     * Replaced by each notice response; its order matches the marquee titles, so a marquee
     * position indexes straight into it.
     */
    private ArrayList<Notice> notices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_du_hospital_index);
        // Read before the requests fire, because both send this id as a query parameter.
        hospital_id = getIntent().getStringExtra("hospital_id");
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        getData();
        getNotice();
    }

    private void initView() {
        vp.setAdapter(new MyFragmentPagerAdapter());
        vp.addOnPageChangeListener(this);
        // The pager opens on page 0, so its tab is marked selected at the start.
        tvYuYueGuaHao.setSelected(true);
        tvYuYueGuaHao.setOnClickListener(this);
        tvYiYuanJianJie.setOnClickListener(this);
        tvGuaHaoGuiZe.setOnClickListener(this);
        mvNotice.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Serves the pages straight from the fragments array, one page per element.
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
            // FragmentPagerAdapter can hand back a fragment the FragmentManager already holds
            // instead of the array's instance, so the field is repointed at the page actually
            // shown and setIntroduction reaches a visible fragment.
            Object item = super.instantiateItem(container, position);
            if (position == 1 && item instanceof LongDuIntroductionFragment)
                mLongDuIntroductionFragment = (LongDuIntroductionFragment) item;
            return item;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }
    }

    private void getData() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("ids", hospital_id);
        // Looks the hospital up by sending hospital_id as "ids"; the body is parsed as a JSON
        // array of Hospital.
        NetworkRequest.get("https://api.example/patient-api/webapi/information/get-hospital-by-ids", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                final ArrayList<Hospital> datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                // Only a single matching hospital is shown
                if (datas == null || datas.size() == 0 || datas.size() > 1) {
                    return;
                }
                // Views are touched only inside runOnUiThread, whatever thread delivers the
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Hospital data = datas.get(0);
                        tvName.setText(data.getName());
                        tvLevelCode.setText(data.getLevel_code());
                        tvAddress.setText(data.getAddress());
                        // Fills the introduction page through the fragment field, which may have
                        // been swapped in instantiateItem.
                        mLongDuIntroductionFragment.setIntroduction(data.getIntroduction());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // A failed lookup leaves the header empty and only shows the message.
                showToast(message);
            }
        });
    }

    private void getNotice() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", hospital_id);
        hm.put("pageSize", "0");
        NetworkRequest.get("https://api.example/patient-api/triage-api/webapi/notice/listNotice", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Takes the array under the "list" key of the response and overwrites the notices
                // field, which the marquee click handler reads.
                notices = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<Notice>>() {
                }.getType());
                if (notices == null || notices.size() == 0) {
                    return;
                }
                // One title per notice, in the same order, so marquee positions line up with
                // notices indexes.
                final List<String> list2 = new ArrayList<>();
                for (Notice d : notices) {
                    list2.add(d.getTitle());
                }
                if (list2.size() == 0) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops any running flip before loading the new titles, so the marquee
                        // restarts cleanly with the fresh list.
                        mvNotice.stopFlipping();
                        mvNotice.startWithList(list2);
                        // The notice bar is shown only once there is at least one title.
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
            // Uses the marquee position as an index into notices, relying on the title list having
            // been built in the same order.
            if (notices == null || notices.size() == 0) {
                return;
            }
            Notice notice = notices.get(position);
            if (notice == null) {
                return;
            }
            String operation = notice.getOperation();
            if (TextUtils.isEmpty(operation)) {
                return;
            }
            // Only the operation equal to the OPEN_TEXT_HTML string resource does anything; any
            // other value is ignored, and so is an empty content.
            if (getString(R.string.OPEN_TEXT_HTML).equals(operation)) {
                String content = notice.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // Opens the notice content in AppWebViewActivity with OpenType 0, titled by
                    // the notice title or, when that is empty, the app name.
                    startActivity(new Intent(getApplicationContext(), AppWebViewActivity.class)
                            .putExtra("Title", TextUtils.isEmpty(notice.getTitle()) ? getString(R.string.app_name) : notice.getTitle())
                            .putExtra("OpenType", 0)
                            .putExtra("Content", content));
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Maps each tab to its page index; the pager's listener then updates the tab highlight.
        switch (view.getId()) {
            case R.id.tvYuYueGuaHao:
                vp.setCurrentItem(0);
                break;
            case R.id.tvYiYuanJianJie:
                vp.setCurrentItem(1);
                break;
            case R.id.tvGuaHaoGuiZe:
                vp.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clears all three tabs first, so that after positions 0 to 2 exactly one tab is selected.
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

    private void setSelectedFalse() {
        tvYuYueGuaHao.setSelected(false);
        tvYiYuanJianJie.setSelected(false);
        tvGuaHaoGuiZe.setSelected(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }
}
