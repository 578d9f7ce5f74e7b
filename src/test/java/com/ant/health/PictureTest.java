package com.ant.health;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ant.health.activity.AppPicViewPagerActivity;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenvitor.library.activity.AppPicSelectActivity;
import com.zenvitor.library.activity.AppVideoRecordActivity;
import com.zenvitor.library.activity.AppVideoSelectActivity;
import com.zenvitor.library.entity.PicModifyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictures and video: choose pictures from the media store, preview them, choose or record a video. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    /**
     * The device's media store (content://media), which Robolectric does not have: one table per kind
     * (images, video) that the camera and gallery fill and that queries read with their selection and order.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String kind : new String[]{"images", "video"}) {
                db.execSQL("create table " + kind + " (_id integer primary key, _data text, _display_name text, mime_type text,"
                        + " date_modified integer, size integer, duration integer)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(uri.getPathSegments().get(1), null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(1), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(1), values, selection, args);
        }
    }

    @Before
    public void setUp() {
        AppTest.freshInstall();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A file the camera or gallery has put in the media store. */
    private static void stored(Uri table, String path, String mime, long modified, long size) {
        ContentValues v = new ContentValues();
        v.put("_data", path);
        v.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        v.put("mime_type", mime);
        v.put("date_modified", modified);
        v.put("size", size);
        v.put("duration", 12000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, v);
    }

    /** The grid cell view with the id at the position. */
    private static View cell(Activity a, int position, int id) {
        RecyclerView rv = a.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void picturesAreChosenUpToTheLimitAndPreviewed() {
        stored(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/a.jpg", "image/jpeg", 100, 2000);
        stored(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/b.png", "image/png", 300, 2000);
        stored(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/c.gif", "image/gif", 200, 2000);
        AppPicSelectActivity select = Robolectric.buildActivity(AppPicSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppPicSelectActivity.class).putExtra(AppPicSelectActivity.COUNT, 1)).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());

        select.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        cell(select, 0, R.id.iv).performClick();
        cell(select, 1, R.id.iv).performClick();
        assertEquals("最多只能选1张", ShadowToast.getTextOfLatestToast());

        // Tapping a chosen picture previews the chosen ones.
        cell(select, 0, R.id.sdv).performClick();
        Activity preview = open(nextStarted());
        ArrayList<PicModifyBean> pics = preview.getIntent().getExtras().getParcelableArrayList("pic");
        assertEquals("/sdcard/DCIM/b.png", pics.get(0).getPath());
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tvIndex)).getText().toString());

        select.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals(104, shadowOf(select).getResultCode());
        assertEquals("[/sdcard/DCIM/b.png]", shadowOf(select).getResultIntent().getStringArrayListExtra("paths").toString());
    }
}
