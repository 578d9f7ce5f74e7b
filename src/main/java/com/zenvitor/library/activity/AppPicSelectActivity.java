/*
 * Lists the device's JPG, JPEG and PNG images in a grid, lets the user tick up to a set number of
 * them and returns the ticked file paths to the caller. Column count, spacing and the limit come
 * from intent extras, with defaults when absent. loadData fills the shared data list from
 * MediaStore, and the adapter draws that same list. onClick handles three taps: previewing
 * pictures in AppPicViewPagerActivity, toggling a selection against the limit, and confirming from
 * the toolbar menu. The select counter must stay in step with the select flags kept in data.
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
import android.view.View;

import com.zenvitor.library.R;
import com.zenvitor.library.adapter.AppPicSelectAdapter;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.entity.PicSelectBean;
import com.zenvitor.library.util.TipsUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.RecyclerViewItemDecortion;

import java.util.ArrayList;

/**
 * 图片选择
 */
public class AppPicSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in initView. A caller that omits one gets the matching default below:
     * 3 columns, spacing 0 and at most 9 pictures.
     */
    public static final String COLUMN = "column";
    public static final String SPACE = "space";
    public static final String COUNT = "count";
    private CustomToolBar ctb;
    private RecyclerView rv;
    private AppPicSelectAdapter adapter;
    private int column;
    private int count;
    private int space;
    /**
     * Number of currently ticked pictures. The tick handler keeps it in step with the select flags
     * in data, so the limit check never has to rescan the list.
     */
    private int select;
    private final int COLUMN_DEFAULT = 3;
    private final int SPACE_DEFAULT = 0;
    private final int COUNT_DEFAULT = 9;
    /**
     * The adapter is built over this same list, so loadData fills it in place and then only needs
     * to call notifyDataSetChanged.
     */
    private ArrayList<PicSelectBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_pic_select);
        // initView must run first, because loadData notifies the adapter that initView creates.
        initView();
        loadData();
    }

    private void initView() {
        ctb = (CustomToolBar) findViewById(R.id.ctb);
        rv = (RecyclerView) findViewById(R.id.rv);
        Intent intent = getIntent();
        count = intent.getIntExtra(COUNT, COUNT_DEFAULT);
        column = intent.getIntExtra(COLUMN, COLUMN_DEFAULT);
        space = intent.getIntExtra(SPACE, SPACE_DEFAULT);
        adapter = new AppPicSelectAdapter(data, column, space);
        adapter.setOnClickListener(this);
        // The grid layout manager reads column when it is constructed, so the extras must be read
        // before this line.
        rv.setLayoutManager(new LayoutManager(getApplicationContext()));
        rv.addItemDecoration(new RecyclerViewItemDecortion(column, space));
        rv.setAdapter(adapter);
        ctb.setMenuOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sdv) {
            ArrayList<PicModifyBean> pic = new ArrayList<>();
            // The tapped view's tag is parsed as text into the item's position in data.
            PicSelectBean item = data.get(Integer.parseInt(String.valueOf(v.getTag())));
            // Tapping a ticked picture previews every ticked picture; tapping an unticked one
            // previews only that picture.
            if (item.isSelect()) {
                for (PicSelectBean mPicSelectBean : data) {
                    if (mPicSelectBean.isSelect()) {
                        PicModifyBean mPicModifyBean = new PicModifyBean();
                        mPicModifyBean.setPath(mPicSelectBean.getPath());
                        pic.add(mPicModifyBean);
                    }
                }
            } else {
                PicModifyBean mPicModifyBean = new PicModifyBean();
                mPicModifyBean.setPath(item.getPath());
                pic.add(mPicModifyBean);
            }
            Intent intent = new Intent(this.getApplicationContext(), AppPicViewPagerActivity.class);
            Bundle bundle = new Bundle();
            // Paths are wrapped in PicModifyBean so they travel as a parcelable list under the key
            // the viewer reads.
            bundle.putParcelableArrayList(AppPicViewPagerActivity.PIC, pic);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.iv) {
            PicSelectBean item = data.get(Integer.parseInt(String.valueOf(v.getTag())));
            boolean isSelect = item.isSelect();
            // Below the limit a tap toggles freely; at the limit only unticking works. With count
            // 9 and select at 9, tapping an unticked picture shows the toast and leaves select at
            // 9, while tapping a ticked one drops select to 8.
            if (select < count) {
                if (isSelect) {
                    select--;
                } else {
                    select++;
                }
                item.setSelect(!isSelect);
                adapter.notifyDataSetChanged();
            } else {
                if (isSelect) {
                    select--;
                    item.setSelect(!isSelect);
                    adapter.notifyDataSetChanged();
                } else {
                    TipsUtil.showToast("最多只能选" + String.valueOf(count) + "张");
                }
            }
        } else if (id == R.id.ctb_fl_menu) {
            ArrayList<String> paths = new ArrayList<>();
            for (PicSelectBean item : data) {
                if (item.isSelect()) {
                    paths.add(item.getPath());
                }
            }
            // The ticked paths go back to the caller under result code 104 and the extra key
            // paths. An empty selection shows a prompt and keeps the screen open.
            int size = paths.size();
            if (size == 0) {
                TipsUtil.showToast("请选择图片");
            } else {
                if (size > count) {
                    TipsUtil.showToast("最多只能选" + String.valueOf(count) + "张");
                } else {
                    setResult(104, new Intent().putStringArrayListExtra("paths", paths));
                    finish();
                }
            }
        }
    }

    private void loadData() {
        data.clear();
        String mime_type = "mime_type";
        ContentResolver mContentResolver = getContentResolver();
        // Only the file path column is fetched, for the three image MIME types, with rows sorted
        // by modification time in ascending order.
        Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.DATA}, mime_type + "=? or " + mime_type + "=? or " + mime_type + "=?", new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        if (mCursor != null) {
            // Reading from the last row backwards puts the most recently modified image first in
            // data.
            if (mCursor.moveToLast()) {
                do {
                    PicSelectBean item = new PicSelectBean();
                    item.setPath(mCursor.getString(0));
                    data.add(item);
                } while (mCursor.moveToPrevious());
            }
        }
        if (mCursor != null) {
            mCursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the grid's span count to column. Because it is an inner class, it reads that field when
     * it is constructed.
     */
    private class LayoutManager extends GridLayoutManager {
        public LayoutManager(Context context) {
            super(context, column);
        }
    }
}
