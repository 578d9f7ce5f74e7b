/*
 * Drives the app's update check from the settings, React and main screens against a backend stub
 * that publishes releases. It checks the dialogs, toasts, storage-permission request, download
 * request and install intent that follow. Each test starts from AppTest.freshInstall, with the
 * downloading and forced-update flags cleared through AppUpdateUtil's static setters. The download
 * helper acts as the system download service: it copies the requested URL to the requested
 * destination, marks the request successful and broadcasts completion. The test then reads the
 * install intent that follows. A release must be published before the tap that should see it.
 */
package com.ant.health;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppSettingActivity;
import com.ant.health.util.AppUpdateUtils.AppUpdateUtil;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.ZipInputStream;

import static com.ant.health.AppTest.backend;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update: the version file, the dialog for a newer version, the download into the app's folder and the install intent. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Before
    public void setUp() {
        AppTest.freshInstall();
        // A fresh install has no download running and no forced update pending.
        AppUpdateUtil.setDownloadingUpdate(false);
        AppUpdateUtil.setMustUpdate(false);
    }

    /** The backend publishes a release as the latest entry of its version file. */
    private static void release(int version, String verCode, String verName, boolean force) throws Exception {
        // Only the release name is URL-encoded, because it holds non-ASCII text; version, verCode
        // and force go into the query raw, so they must stay query-safe.
        backend("/stub/release?version=" + version + "&verCode=" + verCode + "&verName=" + URLEncoder.encode(verName, "UTF-8") + "&force=" + force);
    }

    /**
     * Any dialog that is still showing from earlier satisfies this wait as well, because the
     * latest dialog is read, not one tied to this tap.
     */
    private static Dialog dialogAfterTapping(AppSettingActivity settings) {
        settings.findViewById(R.id.tvVersion).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A missing id fails with a NullPointerException rather than an assertion error.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's DownloadManager shadow records enqueued requests instead of fetching them, so
     * tests can count them and replay them by id.
     */
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** What the system's download service does with the request: fetches it to its destination, then tells the app. */
    private static File download(long id) throws Exception {
        // The source URI and destination are taken from the request the app built, so the file
        // lands exactly where the app asked.
        DownloadManager.Request request = downloads().getRequest(id);
        File file = new File(shadowOf(request).getDestination().getPath());
        // The copy runs in 4096-byte chunks until read stops returning a positive count, and
        // try-with-resources closes both streams even if the copy throws.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
        // The status is set before the broadcast, so the request already reads as successful when
        // the completion arrives.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The condition holds at once; the call sits between the broadcast and the test's reads of
        // the intent that the completion starts.
        waitFor(() -> true);
        return file;
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedIntoTheAppsFolderAndInstalled() throws Exception {
        // The first release is published after the screen is built, and with version 1 as the
        // latest the tap ends in a toast, not a dialog.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        release(1, "1.0.0", "当前版本", false);
        settings.findViewById(R.id.tvVersion).performClick();
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // With force=false the offer keeps its negative button, which is checked below.
        release(2, "1.0.1", "修复已知问题", false);
        Dialog offer = dialogAfterTapping(settings);
        assertEquals("发现新版本：1.0.1", text(offer, R.id.dc_tv_title));
        assertEquals("修复已知问题", text(offer, R.id.dc_tv_message));
        // The buttons are looked up by string resource ids, so the dialog must use those ids as
        // their view ids.
        assertTrue(offer.findViewById(R.string.dialogNegativeButton).isShown());

        // The first time, the app asks for storage; once the user allows it, the download starts.
        offer.findViewById(R.string.dialogPositiveButton).performClick();
        // The request code must be 122, and nothing is enqueued until the permission result comes
        // back.
        assertEquals(122, shadowOf(settings).getLastRequestedPermission().requestCode);
        assertEquals(0, downloads().getRequestCount());
        // The grant is recorded in the shadow application before the callback is delivered by
        // hand, so the permission state and the callback agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        settings.onRequestPermissionsResult(122, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(offer.isShowing());
        assertEquals(1, downloads().getRequestCount());

        // While the download runs, a tap only toasts.
        settings.findViewById(R.id.tvVersion).performClick();
        assertEquals("正在下载中", ShadowToast.getTextOfLatestToast());

        while (nextStarted() != null) ;
        File apk = download(AppUpdateUtil.getExtraDownloadId());
        // The file name joins Health with the verCode, so 1.0.1 gives Health1.0.1.apk in the
        // app-specific Downloads folder.
        assertEquals(new File(settings.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Health1.0.1.apk"), apk);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI carries the provider authority and the file name instead of a file path, which
        // is why the read grant checked next is needed.
        assertEquals("content://com.ant.health.provider/downloads/Health1.0.1.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The installer gets the downloaded package through the app's FileProvider.
        try (Cursor c = settings.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(apk.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The download must be a zip archive whose first entry is assets/version.json.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            assertEquals("assets/version.json", zip.getNextEntry().getName());
        }

        // Done: the next tap checks again.
        assertTrue(dialogAfterTapping(settings).isShowing());
    }

    @Test
    public void aForcedVersionCannotBePutOffAndDownloadsAtTheNextStart() throws Exception {
        // The permission is granted before any tap, so the forced path goes on without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        release(3, "1.1.0", "安全更新", true);
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        Dialog must = dialogAfterTapping(settings);
        assertEquals("发现新版本：1.1.0", text(must, R.id.dc_tv_title));
        // A forced offer has no negative button at all, so the lookup returns null.
        assertNull(must.findViewById(R.string.dialogNegativeButton));
        // The unable button sends the user to the release's link instead of downloading inside the
        // app.
        must.findViewById(R.string.dialogUnableButton).performClick();
        // Nothing here opens web links, so the link goes through the chooser.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://download.health-app.example/app/health-1.1.0.apk", browser.getDataString());

        // The React host's check finds the forced update: the download starts at once and the page is told.
        ReactNativeActivity host = Robolectric.buildActivity(ReactNativeActivity.class).setup().get();
        ReactInstanceManager react = ((ReactApplication) host.getApplication()).getReactNativeHost().getReactInstanceManager();
        // checkForLocal runs the update check from the React side; with a forced release and the
        // permission already held, it enqueues exactly one download.
        react.invoke("RNAppUpdateModule", "checkForLocal");
        assertEquals(1, downloads().getRequestCount());
        // The first emitted event must be mustUpdate, and its map carries the verCode and the
        // release name.
        Map.Entry<String, Object> event = react.getCurrentReactContext().getEmittedEvents().get(0);
        assertEquals("mustUpdate", event.getKey());
        assertEquals("{version=1.1.0, updatecontent=安全更新}", event.getValue().toString());
        // A download call while the first download is running leaves the request count at one.
        react.invoke("RNAppUpdateModule", "download");
        assertEquals(1, downloads().getRequestCount());

        // The main screen shows the dialog again; backing out of it closes the screen.
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // The main screen runs its own check when it is created, so the forced dialog comes back
        // without a tap.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发现新版本：1.1.0", text(ShadowDialog.getLatestDialog(), R.id.dc_tv_title));
        // Backing out of the forced offer finishes the main screen rather than only closing the
        // dialog.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
