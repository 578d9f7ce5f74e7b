/*
 * Shows a grid of the device's videos so the user can pick one, with a first cell that opens the
 * recorder instead. loadData fills the shared data list from MediaStore, after a blank entry at
 * index 0. The adapter, built on that same list in initView, redraws when loadData calls
 * notifyDataSetChanged, so initView must run first. A tap on a video that is not over 10 MB
 * returns its path with result code 10. A recording returned with code 10 is passed straight
 * through, while code 20 reloads the list and keeps the screen open.
 */
package com.zenvitor.library.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenvitor.library.R;
import com.zenvitor.library.adapter.AppVideoSelectAdapter;
import com.zenvitor.library.entity.VideoSelectBean;
import com.zenvitor.library.util.TipsUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.RecyclerViewItemDecortion;

import java.util.ArrayList;

/**
 * @desc 视频选择界面
 */
public class AppVideoSelectActivity extends BaseActivity {

    CustomToolBar ctb;

    RecyclerView rv;

    AppVideoSelectAdapter adapter;

    /**
     * Intent extra keys for the grid column count and the gap between cells; without them 3
     * columns and no gap are used.
     */
    public static final String COLUMN = "column";
    public static final String SPACE = "space";
    private final int COLUMN_DEFAULT = 3;
    private final int SPACE_DEFAULT = 0;
    private int column;
    private int space;

    /**
     * Shared with the adapter by reference, so clears and adds made in loadData show up once
     * notifyDataSetChanged is called; after loadData, index 0 holds the blank record entry.
     */
    ArrayList<VideoSelectBean> data = new ArrayList<>();
    AppVideoSelectAdapter.VideoSelectAdapterListener mVideoSelectAdapterListener = new AppVideoSelectAdapter.VideoSelectAdapterListener() {
        @Override
        public void onItemClick(int position) {
            // Position 0 is the blank entry added first in loadData, so it starts the recorder
            // with request code 10, which onActivityResult handles.
            if (position == 0) {
                //拍摄视频
                startActivityForResult(new Intent(getApplicationContext(), AppVideoRecordActivity.class), 10);
            } else {
                //选择视频
                VideoSelectBean item = data.get(position);
                // 10 * 1024 * 1024 is 10485760 bytes; a file of exactly that size still passes,
                // while one byte more shows the toast and keeps the screen open.
                if (item.getSize() > 10 * 1024 * 1024) {
                    TipsUtil.showToast("视频大小超过10MB!");
                } else {
                    // Uses result code 10 with the file path under the key path, the same code the
                    // recorder branch forwards, so the caller can handle both alike.
                    setResult(10, new Intent().putExtra("path", item.getPath()));
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_video_select);
        // initView creates the adapter that loadData notifies, so this order must stay.
        initView();
        loadData();
    }

    //***************************************************************************************************
    //**********************                                                             ****************
    //**********************                        核心功能                             ****************
    //**********************                                                             ****************
    //***************************************************************************************************

    private void initView() {
        ctb = (CustomToolBar) findViewById(R.id.ctb);
        rv = (RecyclerView) findViewById(R.id.rv);
        Intent intent = getIntent();
        // Both values are read before the layout manager is built, because LayoutManager takes
        // column from this field when it is constructed.
        column = intent.getIntExtra(COLUMN, COLUMN_DEFAULT);
        space = intent.getIntExtra(SPACE, SPACE_DEFAULT);
        // The same column and space feed both the adapter, which sizes each square cell, and the
        // item decoration, which draws the gaps.
        adapter = new AppVideoSelectAdapter(data, column, space);
        rv.setLayoutManager(new LayoutManager(getApplicationContext()));
        rv.addItemDecoration(new RecyclerViewItemDecortion(column, space));
        rv.setAdapter(adapter);
        // The adapter checks for a null listener, so taps made before this point are ignored.
        adapter.setVideoSelectAdapterListener(mVideoSelectAdapterListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                switch (resultCode) {
                    // The recorder returned a video: its intent, which carries the path, becomes
                    // this screen's result unchanged and the screen closes.
                    case 10:
                        //拍摄界面返回了视频地址
                        setResult(10, data);
                        finish();
                        break;
                    // Result 20 is recorded as this screen's result, but the screen stays open and
                    // the list is rebuilt so a newly saved video can appear.
                    case 20:
                        setResult(20);
                        loadData();
                        break;
                }
                break;
            default:
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //***************************************************************************************************
    //**********************                                                             ****************
    //**********************                        数据加载                             ****************
    //**********************                                                             ****************
    //***************************************************************************************************

    private void loadData() {
        // Clearing first makes the call repeatable; without it, a reload from onActivityResult
        // would duplicate every row.
        data.clear();
        // A blank bean without the location flag, which the adapter draws as the record cell.
        VideoSelectBean mVideoSelectBean = new VideoSelectBean();
        data.add(mVideoSelectBean);
        ContentResolver mContentResolver = getContentResolver();
        // A null projection returns all columns, and rows come sorted by display name; the query
        // may return null, which is checked below.
        Cursor mCursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DISPLAY_NAME);
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    VideoSelectBean item = new VideoSelectBean();
                    // Marks the row as a real file, so the adapter shows its thumbnail, size and
                    // duration instead of the record cell.
                    item.setLocation(true);
                    // getColumnIndexOrThrow throws if a column is absent, rather than returning
                    // -1.
                    item.setPath(mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    item.setDuration(mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                    item.setSize(mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                    data.add(item);
                } while (mCursor.moveToNext());
            }
        }
        // The cursor is closed after the loop whenever the query returned one.
        if (mCursor != null) {
            mCursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    //***************************************************************************************************
    //**********************                                                             ****************
    //**********************                        内部类                               ****************
    //**********************                                                             ****************
    //***************************************************************************************************

    private class LayoutManager extends GridLayoutManager {

        /**
         * Reads the outer column field, which is still 0 until initView sets it, and
         * GridLayoutManager rejects a span count below 1.
         */
        public LayoutManager(Context context) {
            super(context, column);
        }
    }

}
