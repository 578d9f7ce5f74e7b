/*
 * Shows a list of PicModifyBean images, passed as a parcelable list under PIC, in a swipeable
 * MultiTouchViewPager with a page counter. The position from onPageSelected is stored in index,
 * which the rotate button and the optional save menu in onClick use to pick the current entry.
 * Rotation is kept on the bean itself and made visible by refreshing the adapter; saving copies
 * the image's file from Fresco's main disk cache to external storage and adds it to the system
 * gallery. The save menu exists only when the SAVE boolean extra is true.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ant.health.R;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenvitor.library.adapter.AppPicViewPagerAdapter;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.util.TipsUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.MultiTouchViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class AppPicViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final String PIC = "pic";
    public static final String SAVE = "save";
    private MultiTouchViewPager mtvpPic;
    private TextView tvIndex;
    private ArrayList<PicModifyBean> datas;
    private AppPicViewPagerAdapter adapter;
    /**
     * Position last reported by onPageSelected; with a single image no page listener is added, so
     * it stays 0.
     */
    private int index;
    private CustomToolBar ctb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_pic_view_pager);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Without SAVE the menu is never set up and ctb stays null.
        if (intent.getBooleanExtra(SAVE, false)) {
            ctb = (CustomToolBar) findViewById(R.id.ctb);
            ctb.setMenuText("保存图片");
            ctb.setMenuOnClickListener(this);
        }
        mtvpPic = (MultiTouchViewPager) findViewById(R.id.mtvpPic);
        tvIndex = (TextView) findViewById(R.id.tvIndex);
        datas = intent.getExtras().getParcelableArrayList(PIC);
        // With no images the counter shows "0/0", no adapter is set and the rotate button gets no
        // listener.
        if (datas == null || datas.size() == 0) {
            tvIndex.setText("0/0");
        } else {
            findViewById(R.id.ivTurnRight).setOnClickListener(this);
            int size = datas.size();
            adapter = new AppPicViewPagerAdapter();
            tvIndex.setText("1/" + size);
            // One image uses a plain, non-looping adapter and no page listener, so the counter
            // stays "1/1" and index stays 0.
            if (size == 1) {
                adapter.setLoop(false);
                adapter.setPic(datas);
                mtvpPic.setAdapter(adapter);
            } else {
                adapter.setLoop(true);
                adapter.setPic(datas);
                mtvpPic.setLoopAdapter(adapter);
                mtvpPic.addOnPageChangeListener(this);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTurnRight:
                if (datas == null || datas.size() == 0)
                    return;
                int rotation = datas.get(index).getRotation();
                // Rotation cycles in 90-degree steps: 0, 90, 180, 270, then 270 + 90 = 360 fails
                // the < 360 check and resets to 0.
                rotation += 90;
                if (rotation < 360)
                    datas.get(index).setRotation(rotation);
                else
                    datas.get(index).setRotation(0);
                if (adapter != null) {
                    adapter.setNotifyDataSetChanged(true);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ctb_fl_menu://保存图片
                if (datas == null || datas.size() == 0)
                    return;
                PicModifyBean mPicModifyBean = datas.get(index);
                // Only URL-backed images can be saved; for other entries the menu does nothing.
                if (mPicModifyBean.isUrl()) {
                    InputStream is1 = null;
                    FileOutputStream fos1 = null;
                    String s = null;
                    String fileName = null;
                    File mFile1 = null;
                    try {
                        // The cache entry is looked up by the image path as key; if nothing is
                        // cached under it, or the resource isn't file-backed, the exception is
                        // caught below and "保存失败" is shown.
                        FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory()
                                .getMainFileCache()
                                .getResource(new SimpleCacheKey(mPicModifyBean.getPath()));
                        File file1 = resource.getFile();
                        s = Environment.getExternalStorageDirectory().getAbsolutePath();
                        File mFile = new File(s);
                        if (!mFile.exists()) mFile.mkdirs();
                        // The millisecond timestamp gives each saved copy its own name, so
                        // repeated saves don't overwrite earlier ones.
                        fileName = "YKB_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        mFile1 = new File(mFile, fileName);
                        is1 = new FileInputStream(file1);
                        fos1 = new FileOutputStream(mFile1);
                        // Copies in 2 KB chunks until read returns -1 at end of file.
                        byte[] buffer = new byte[2 * 1024];
                        int hasRead;
                        while ((hasRead = is1.read(buffer)) != -1) {
                            fos1.write(buffer, 0, hasRead);
                        }
                        fos1.flush();
                        is1.close();
                        fos1.close();
                        //将图片存入系统图库
                        try {
                            // A failed gallery insert is swallowed, so the file stays saved and
                            // the success toast still shows.
                            MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                                    mFile1.getAbsolutePath(), fileName, null);
                        } catch (Exception e) {
                        }
                        // The toast shows the full path the copy was written to.
                        TipsUtil.showToast(new StringBuilder("保存至").append(s).append("/").append(fileName).toString());
                    } catch (Exception e) {
                        TipsUtil.showToast("保存失败");
                    } finally {
                        if (is1 != null)
                            try {
                                is1.close();
                            } catch (Exception e) {
                            }
                        if (is1 != null)
                            try {
                                fos1.close();
                            } catch (Exception e) {
                            }
                    }
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored so the rotate and save handlers in onClick act on datas.get(index).
        index = position;
        tvIndex.setText(new StringBuilder(String.valueOf(position)).append("/").append(datas.size() - 2).toString());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
