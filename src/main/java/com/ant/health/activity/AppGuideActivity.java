/*
 * Shows an image guide. Each drawable in pics is inflated into its own ImageView and paged by a
 * ViewPager, and the iv button appears when the last page is selected. Tapping the button opens
 * AppMainActivity and closes the guide. Opening this screen also stores the current version code
 * in shared preferences under the SP_VERSION_CODE key.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.util.DeviceInfoUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.SPUtil;

import java.util.ArrayList;

public class AppGuideActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * The order here is the page order; adding a drawable adds a page, and the button follows
     * whichever entry is last.
     */
    int[] pics = {R.drawable.ic_guide_a, R.drawable.ic_guide_c};
    /**
     * The page views are created once and kept here; the adapter hands out these same instances
     * instead of inflating a view for each position.
     */
    ArrayList<ImageView> ivs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);
        ButterKnife.bind(this);
        initVP();
    }

    private void initVP() {
        ivs.clear();
        for (int id : pics) {
            ImageView iv = (ImageView) View.inflate(getApplicationContext(), R.layout.item_activity_app_guide_iv, null);
            iv.setImageResource(id);
            ivs.add(iv);
        }
        // With an empty pics array no adapter or listener is set, so the button never gets a click
        // handler.
        if (ivs.size() > 0) {
            vp.setAdapter(new Adapater());
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Visibility changes only on a selection event, so on the first page it
                    // depends on the layout's own setting; with two pics, selecting page 1 shows
                    // the button and selecting page 0 hides it.
                    if (i == ivs.size() - 1) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), AppMainActivity.class));
                    finish();
                }
            });
        }
        // Written on every creation, whether or not the user reaches the last page.
        SPUtil.putValue(AppUtil.getKey(R.string.SP_VERSION_CODE), DeviceInfoUtil.versionCode());
    }

    private class Adapater extends PagerAdapter {

        @Override
        public int getCount() {
            return ivs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the ImageView itself, so a plain identity check matches
            // views to pages.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view stays in ivs, so instantiateItem can add the same instance back
            // when the user pages back to it.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //这个方法用来实例化页卡
            ImageView iv = ivs.get(position);
            container.addView(iv);
            return iv;
        }
    }

}
