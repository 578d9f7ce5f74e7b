/*
 * Shows one hospital's header (name, level, address), a scrolling notice bar and a three-page
 * pager of departments, introduction and rules, all keyed on the "hospital_id" intent extra.
 * onCreate reads that id, binds the views, wires the pager and tabs, and then starts two
 * independent GET requests. Both callbacks post their view updates through runOnUiThread. The tabs
 * and the pager stay in step both ways: a tab click calls setCurrentItem, and onPageSelected
 * re-marks the matching tab. The introduction fragment field is shared between the adapter and the
 * hospital callback, and the notices list is shared between the notice callback and the marquee
 * click listener.
 */
package com.ant.health.activity.stzx;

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
import com.ant.health.fragment.stzx.ZhongXinDepartmentListFragment;
import com.ant.health.fragment.stzx.ZhongXinIntroductionFragment;
import com.ant.health.fragment.stzx.ZhongXinRuleFragment;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ZhongXinHospitalIndexActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private String hospital_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_xin_hospital_index);
        // The id is read before either request is built, because both put it straight into their
        // query maps; a missing extra leaves it null.
        hospital_id = getIntent().getStringExtra("hospital_id");
        // Binding has to happen before initView, since initView dereferences every bound view.
        ButterKnife.bind(this);
        initView();
        getData();
        getNotice();
    }

    private void initView() {
        vp.setAdapter(new MyFragmentPagerAdapter());
        vp.addOnPageChangeListener(this);
        // The first tab is marked by hand because no page-change event has marked page 0 yet.
        tvYuYueGuaHao.setSelected(true);
        tvYuYueGuaHao.setOnClickListener(this);
        tvYiYuanJianJie.setOnClickListener(this);
        tvGuaHaoGuiZe.setOnClickListener(this);
        tvAddress.setOnClickListener(this);

        mvNotice.setOnItemClickListener(mOnItemClickListener);
    }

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
    @BindView(R.id.tvYuYueGuaHao)
    TextView tvYuYueGuaHao;
    @BindView(R.id.tvYiYuanJianJie)
    TextView tvYiYuanJianJie;
    @BindView(R.id.tvGuaHaoGuiZe)
    TextView tvGuaHaoGuiZe;
    @BindView(R.id.vp)
    ViewPager vp;

    private void getData() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("ids", hospital_id);
        NetworkRequest.get("https://his-api.example/patient-api/webapi/information/get-hospital-by-ids", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                final ArrayList<Hospital> datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                // Only a result with exactly one hospital is used. For example, a single id that
                // comes back as an empty list, a null parse, or two entries all leave the header
                // as laid out.
                if (datas == null || datas.size() == 0 || datas.size() > 1)
                    return;
                runOnUiThread(new Runnable() {
                    public void run() {
                        Hospital data = datas.get(0);
                        tvName.setText(data.getName());
                        tvLevelCode.setText(data.getLevel_code());
                        tvAddress.setText(data.getAddress());
                        // The adapter keeps this field on the instance it serves at page 1,
                        // including one restored by the fragment manager.
                        mZhongXinIntroductionFragment.setIntroduction(data.getIntroduction());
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
     * This field is also written by the adapter, so it may stop pointing at the instance created
     * here.
     */
    private ZhongXinIntroductionFragment mZhongXinIntroductionFragment = new ZhongXinIntroductionFragment();
    /**
     * Array index order is tab order: 0 is the department list, 1 the introduction and 2 the
     * rules, matching the positions used in onClick and onPageSelected.
     */
    private BaseFragment[] fragments = {new ZhongXinDepartmentListFragment(), mZhongXinIntroductionFragment, new ZhongXinRuleFragment()};

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for a
     * position, so after a restore the pages shown can be different objects from those in the
     * array.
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
            // super may return a restored fragment instead of fragments[position], so position 1
            // is re-captured here to keep setIntroduction aimed at the visible page.
            Object item = super.instantiateItem(container, position);
            if (position == 1 && item instanceof ZhongXinIntroductionFragment)
                mZhongXinIntroductionFragment = (ZhongXinIntroductionFragment) item;
            return item;
        }

        @Override
        public int getCount() {
            // This is always 3 here, because the array is built in the field initializer and never
            // reassigned.
            return fragments == null ? 0 : fragments.length;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddress:
                // Tapping the address toggles it between one line and unlimited lines.
                if (tvAddress.getMaxLines() > 1) {
                    tvAddress.setMaxLines(1);
                } else {
                    tvAddress.setMaxLines(Integer.MAX_VALUE);
                }
                break;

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
        // Clearing all three tabs first leaves exactly one tab selected for positions 0 to 2,
        // which are the only positions that getCount allows.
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

    /**
     * The notice callback replaces this list wholesale, and the marquee listener indexes into it.
     * Titles are added in the same order, so marquee position n is notices element n.
     */
    private ArrayList<Notice> notices = new ArrayList<>();
    private void getNotice() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", hospital_id);
        hm.put("pageSize", "0");
        NetworkRequest.get("https://his-api.example/patient-api/triage-api/webapi/notice/listNotice", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Notices are parsed from the "list" key of the response. A null or empty result
                // returns early and leaves the bar hidden or unchanged.
                notices = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<Notice>>() {
                }.getType());
                if (notices == null || notices.size() == 0)
                    return;
                List<String> list = new ArrayList<String>();
                Iterator<Notice> it = notices.iterator();
                while (it.hasNext()) {
                    Notice notice = it.next();
                    list.add(notice.getTitle());
                }
                if (list == null || list.size() == 0)
                    return;
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Flipping is stopped before the new list starts, so that the marquee
                        // restarts cleanly with the fresh titles.
                        mvNotice.stopFlipping();
                        mvNotice.startWithList(list);
                        // The notice bar becomes visible only after at least one title is queued.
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
            if (notices == null || notices.size() == 0)
                return;
            // The marquee position indexes notices directly, because the title list was built from
            // this list in the same order.
            Notice notice = notices.get(position);
            if (notice == null)
                return;
            String operation = notice.getOperation();
            // Only notices whose operation equals the OPEN_TEXT_HTML string resource open
            // anything; every other operation does nothing on click.
            if (!TextUtils.isEmpty(operation) && getString(R.string.OPEN_TEXT_HTML).equals(operation)) {
                String content = notice.getContent();
                if (TextUtils.isEmpty(content))
                    return;
                // The title falls back to the app name when it is empty, and the HTML body is
                // passed as "Content" with OpenType 0.
                startActivity(new Intent(getApplicationContext(), AppWebViewActivity.class).putExtra("Title", TextUtils.isEmpty(notice.getTitle()) ? getString(R.string.app_name) : notice.getTitle()).putExtra("OpenType", 0).putExtra("Content", content));
            }
        }
    };

    @Override
    public void onFinishBroadcastReceiver() {
        // Closes this screen when BaseActivity calls this hook.
        finish();
    }
}
