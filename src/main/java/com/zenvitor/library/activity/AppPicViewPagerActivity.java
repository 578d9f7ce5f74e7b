/*
 * Shows a swipeable pager of pictures passed in as a parcelable list under PIC, with a position
 * label and a button that rotates the current picture. initView reads the list and hands it to the
 * adapter through the pager's setLoopAdapter. onPageSelected records the current position in
 * index, and onClick uses that index to step the picture's rotation and refresh the adapter. The
 * adapter holds this same list, so rotations stored here are what it redraws.
 */
package com.zenvitor.library.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenvitor.library.R;
import com.zenvitor.library.adapter.AppPicViewPagerAdapter;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.widget.MultiTouchViewPager;

import java.util.ArrayList;

public class AppPicViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final String PIC = "pic";
    private ArrayList<PicModifyBean> data;
    /**
     * Position last reported by onPageSelected. It stays 0 until the first page change and is used
     * directly as an index into data.
     */
    private int index;
    private MultiTouchViewPager mtvpPic;
    private TextView tvIndex;
    private AppPicViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_pic_view_pager);
        initView();
    }

    private void initView() {
        mtvpPic = (MultiTouchViewPager) findViewById(R.id.mtvpPic);
        tvIndex = (TextView) findViewById(R.id.tvIndex);
        data = getIntent().getExtras().getParcelableArrayList(PIC);
        // A missing or empty list shows 0/0. Otherwise the label starts at the first of
        // data.size() pictures.
        if (data == null || data.size() == 0) {
            tvIndex.setText("0/0");
        } else {
            tvIndex.setText("1/" + data.size());
        }
        adapter = new AppPicViewPagerAdapter(data);
        mtvpPic.setLoopAdapter(adapter);
        mtvpPic.addOnPageChangeListener(this);
        findViewById(R.id.ivTurnRight).setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so that the rotate button acts on whichever page is showing.
        index = position;
        tvIndex.setText("" + position + "/" + (data.size() - 2));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivTurnRight) {
            // Rotation is skipped for a null or empty list, so index is never used against
            // nothing.
            if (data != null && data.size() > 0) {
                int rotation = data.get(index).getRotation();
                // Rotation steps by 90 degrees and wraps around. For example, 270 + 90 = 360 is
                // stored as 0, so the sequence is 0, 90, 180, 270, 0.
                rotation += 90;
                if (rotation < 360) {
                    data.get(index).setRotation(rotation);
                } else {
                    data.get(index).setRotation(0);
                }
                if (adapter != null) {
                    adapter.setNotifyDataSetChanged(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
