/*
 * Drives the picture and video choosers and the picture viewer under Robolectric, against a media
 * store kept in an in-memory SQLite database. Each test starts from a fresh install with that
 * provider registered under the "media" authority, and the rows put in with stored() are what the
 * choosers' queries read. Before reaching into a grid item, a test lays the RecyclerView out at
 * phone size. Screens that a tap starts are followed with AppTest's nextStarted and open. The
 * report test reaches the viewer from the service tab after a login and a card bind on the test
 * backend, then fills the image library's disk cache so that saving can succeed.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ant.health.activity.AppPicViewPagerActivity;
import com.ant.health.activity.CheckReportDetailJianYanActivity;
import com.ant.health.activity.CheckReportIndexActivity;
import com.ant.health.util.UserInfoUtil;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.common.WriterCallbacks;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import static com.ant.health.AppTest.backend;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.HealthIndicationTest.fromServiceTab;
import static com.ant.health.HealthIndicationTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        /**
         * Created in onCreate and kept only by this provider instance, so the provider that each
         * setUp registers starts with empty tables.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) makes a database with no file behind it.
            db = SQLiteDatabase.create(null);
            for (String kind : new String[]{"images", "video"}) {
                db.execSQL("create table " + kind + " (_id integer primary key, _data text, _display_name text, mime_type text,"
                        + " date_modified integer, _size integer, duration integer)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the table URI with the new row id appended, for example .../images/media/3
            // for the third image. SQLiteDatabase.insert gives -1 when the row cannot be written,
            // and that -1 becomes the last segment.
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
    static Uri stored(Uri table, String path, String mime, long modified, long size) {
        ContentValues v = new ContentValues();
        v.put("_data", path);
        // The display name is whatever follows the last slash: "/sdcard/DCIM/a.jpg" gives "a.jpg".
        v.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        v.put("mime_type", mime);
        v.put("date_modified", modified);
        v.put("_size", size);
        // Every row gets 12000 as its duration, pictures included; the video tiles show it as
        // 00:12.
        v.put("duration", 12000);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, v);
    }

    /** The grid's item view at the position, laid out as on a phone screen. */
    private static View item(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // Measuring and laying out at exactly 1080 by 1920 pixels makes the RecyclerView bind its
        // visible holders; before any layout, findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void picturesAreChosenUpToTheLimitPreviewedAndHandedBack() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The modified times 100, 300, 400 and 200 order the files c, b, d, a, newest first. c is
        // a GIF and is dropped, so positions 0, 1 and 2 hold b, d and a.
        stored(images, "/sdcard/DCIM/a.jpg", "image/jpeg", 100, 2000);
        stored(images, "/sdcard/DCIM/b.png", "image/png", 300, 2000);
        stored(images, "/sdcard/DCIM/c.gif", "image/gif", 400, 2000);
        stored(images, "/sdcard/DCIM/d.jpg", "image/jpg", 200, 2000);
        // COUNT 2 is the most pictures that may be chosen.
        AppPicSelectActivity select = Robolectric.buildActivity(AppPicSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppPicSelectActivity.class).putExtra(AppPicSelectActivity.COUNT, 2)).setup().get();
        // Newest first, and only the kinds of picture it can send: b, d, a.
        assertEquals(3, ((RecyclerView) select.findViewById(R.id.rv)).getAdapter().getItemCount());

        select.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // Chooses b (position 0) and a (position 2). The tap on d (position 1) is then a third
        // choice, over the limit of 2, and is refused with the toast.
        item(select, 0).findViewById(R.id.iv).performClick();
        item(select, 2).findViewById(R.id.iv).performClick();
        item(select, 1).findViewById(R.id.iv).performClick();
        assertEquals("最多只能选2张", ShadowToast.getTextOfLatestToast());
        // Tapping a again clears it and frees a place for d, which leaves b and d chosen, in that
        // order.
        item(select, 2).findViewById(R.id.iv).performClick();
        item(select, 1).findViewById(R.id.iv).performClick();

        // A picture not chosen is previewed alone; a chosen one, with all the chosen.
        item(select, 2).findViewById(R.id.sdv).performClick();
        Activity one = open(nextStarted());
        assertEquals("1/1", text(one, R.id.tvIndex));
        item(select, 1).findViewById(R.id.sdv).performClick();
        Activity preview = open(nextStarted());
        // The rotation is asserted on this list after the viewer's turn button is pressed, so the
        // viewer's turns show up in it.
        ArrayList<PicModifyBean> pics = preview.getIntent().getExtras().getParcelableArrayList("pic");
        assertEquals("1/2", text(preview, R.id.tvIndex));
        ((ViewPager) preview.findViewById(R.id.mtvpPic)).setCurrentItem(2);
        // Pager item 2 shows 2/2, which is the second chosen picture, d.
        assertEquals("2/2", text(preview, R.id.tvIndex));
        preview.findViewById(R.id.ivTurnRight).performClick();
        // Index 2 of the list is pager item 2, d.jpg, and one press of the turn button gives it a
        // rotation of 90.
        assertEquals("/sdcard/DCIM/d.jpg", pics.get(2).getPath());
        assertEquals(90, pics.get(2).getRotation());

        // With two pictures chosen, the menu button returns them with result code 104, in the
        // order they were chosen, and the chooser finishes.
        select.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals(104, shadowOf(select).getResultCode());
        assertEquals("[/sdcard/DCIM/b.png, /sdcard/DCIM/d.jpg]", shadowOf(select).getResultIntent().getStringArrayListExtra("paths").toString());
        assertTrue(select.isFinishing());
    }

    @Test
    public void aVideoIsChosenUnderTenMegabytesOrRecorded() {
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // 11 * 1024 * 1024 is 11534336 bytes, which the tile shows as 11.00MB, so a megabyte here
        // is 1048576 bytes. The 5MB file is under the 10MB limit.
        stored(video, "/sdcard/DCIM/big.mp4", "video/mp4", 100, 11 * 1024 * 1024);
        stored(video, "/sdcard/DCIM/visit.mp4", "video/mp4", 200, 5 * 1024 * 1024);
        AppVideoSelectActivity select = Robolectric.buildActivity(AppVideoSelectActivity.class).setup().get();
        // Position 0 is the recording tile, and the stored videos follow it: big.mp4 at 1 and
        // visit.mp4 at 2.
        assertEquals("拍摄录像\n", AppTest.texts(item(select, 0)));
        assertEquals("11.00MB\n00:12\n", AppTest.texts(item(select, 1)));
        // Tapping the oversized video only toasts; tapping the 5MB one returns its path with
        // result code 10.
        item(select, 1).performClick();
        assertEquals("视频大小超过10MB!", ShadowToast.getTextOfLatestToast());
        item(select, 2).performClick();
        assertEquals(10, shadowOf(select).getResultCode());
        assertEquals("/sdcard/DCIM/visit.mp4", shadowOf(select).getResultIntent().getStringExtra("path"));

        // Recording: the first tile opens the camera screen.
        select = Robolectric.buildActivity(AppVideoSelectActivity.class).setup().get();
        item(select, 0).performClick();
        // receiveResult below finds this request by its intent, so the answers given there reach
        // the request made with code 10.
        ShadowActivity.IntentForResult toRecord = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(10, toRecord.requestCode);
        AppVideoRecordActivity record = Robolectric.buildActivity(AppVideoRecordActivity.class, toRecord.intent).setup().get();
        // The first press of ivRecord starts recording. The second stops it and shows a dialog
        // asking whether to keep the take.
        record.findViewById(R.id.ivRecord).performClick();
        assertEquals("录像开始", ShadowToast.getTextOfLatestToast());
        record.findViewById(R.id.ivRecord).performClick();
        Dialog keep = ShadowDialog.getLatestDialog();
        assertTrue(keep.isShowing());
        // Not kept: the screen stays for another take and, left, tells the list to look again.
        keep.findViewById(R.string.cancel).performClick();
        assertFalse(record.isFinishing());
        // Leaving the record screen after a take that was not kept gives result code 20; the
        // chooser receives 20 and stays open.
        record.finish();
        assertEquals(20, shadowOf(record).getResultCode());
        shadowOf(select).receiveResult(toRecord.intent, 20, null);
        assertFalse(select.isFinishing());
        // A kept video's path is handed on. (The camera cannot record here: Robolectric's recorder writes no
        // file and no media scanner answers, so the record screen's result is given as it would send it.)
        shadowOf(select).receiveResult(toRecord.intent, 10, new Intent().putExtra("path", "/sdcard/AppVideoRecord1.mp4"));
        // Result 10 with a path makes the chooser return that path as its own result and finish.
        assertEquals("/sdcard/AppVideoRecord1.mp4", shadowOf(select).getResultIntent().getStringExtra("path"));
        assertTrue(select.isFinishing());
    }

    /** Taps the shown text (its row or button) and opens the screen that starts. */
    private static <T extends Activity> T tap(Activity a, String text, Class<T> next) {
        // The text may arrive in a network answer, so the test waits for it before looking it up.
        waitFor(() -> view(a.getWindow().getDecorView(), text) != null);
        View v = view(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The loop above climbs from the text view to the nearest ancestor that has a click
        // listener, such as the row around a label.
        v.performClick();
        // A one-element array lets the lambda keep the intent it polled, so the intent the wait
        // found is the one that gets checked and opened.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(next.getName(), started[0].getComponent().getClassName());
        return open(started[0]);
    }

    @Test
    public void aReportPictureIsSavedToStorageOnceItHasLoaded() throws Exception {
        // A logged-in user and a card bound at hospital 3 give the report list a lab report to
        // open.
        login();
        backend("/patient-api/webapi/user/bind-medical-card?hospital_id=3&medical_card_id=100300012345&access_token="
                + UserInfoUtil.getUserinfo().getAccess_token());
        // The 报告查询 row of the service tab leads to a hospital list. 市中心医院 opens the report index,
        // and 肝功能 opens the lab report.
        CheckReportIndexActivity reports = tap(fromServiceTab("报告查询"), "市中心医院", CheckReportIndexActivity.class);
        Activity lab = tap(reports, "肝功能", CheckReportDetailJianYanActivity.class);
        // The lab report's menu opens the viewer, with the report's picture as the first entry of
        // its pic list.
        lab.findViewById(R.id.ctb_fl_menu).performClick();
        AppPicViewPagerActivity viewer = open(nextStarted());
        PicModifyBean pic = (PicModifyBean) viewer.getIntent().getParcelableArrayListExtra("pic").get(0);

        // Nothing has been loaded yet, so saving fails.
        viewer.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

        // Once shown, the picture sits in the image library's disk cache. The library's native part is
        // absent here, so it cannot fetch; its cache gets what it would have fetched.
        try (InputStream in = new URL(pic.getPath()).openStream()) {
            // The bytes are read from the picture's own URL and stored under a SimpleCacheKey of
            // that URL, which is the key the save finds them by.
            Fresco.getImagePipelineFactory().getMainFileCache().insert(new SimpleCacheKey(pic.getPath()), WriterCallbacks.from(in));
        }
        viewer.findViewById(R.id.ctb_fl_menu).performClick();
        String saved = ShadowToast.getTextOfLatestToast();
        // The toast is 保存至 followed by the saved path, with a file name of YKB_, digits and .jpg.
        // substring(3) drops those three characters to leave the path, and the file's length must
        // equal the size of the cached picture.
        assertTrue(saved, saved.matches("保存至.*/YKB_\\d+\\.jpg"));
        assertEquals(Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(pic.getPath())).size(),
                new File(saved.substring(3)).length());

        // Four turns of 90 degrees give 90, 180, 270 and then 0, so the rotation wraps round at
        // 360.
        for (int i = 1; i <= 4; i++) {
            viewer.findViewById(R.id.ivTurnRight).performClick();
            assertEquals(i * 90 % 360, pic.getRotation());
        }
    }
}
