/*
 * Checks a remote endpoint for a newer app build, caches the reply in private SharedPreferences,
 * and downloads and installs the APK through the system DownloadManager. init must run first,
 * because every preference read and write goes through the static sp and editor it creates.
 * checkForLocal and checkForUser decide whether to contact the server. checkForNetwork parses the
 * reply, stores it and reports to an AppUpdateUtilListener. download enqueues the APK, and a
 * completion receiver opens the installer. The downloading flag and the enqueued id live only in
 * static memory, so they reset with the process, while the cached update fields survive restarts.
 */
package com.ant.health.util.AppUpdateUtils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ant.health.R;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

public class AppUpdateUtil {

    private static final int TYPE_INT_0 = 0;
    private static final int TYPE_INT_1 = 1;
    private static final int TYPE_INT_2 = 2;

    private static final String CHECK_UPDATE_TIME = "check_update_time";
    private static final String UPDATE_CONTENT = "update_content";
    private static final String UPDATE_VERSION = "update_version";
    private static final String UPDATE_URL = "update_url";
    private static final String IS_MUST_UPDATE = "is_must_update";
    private static final String DOWNLOAD_ID = "download_id";
    private static final String EXTRA_DOWNLOAD_ID = "extra_download_id";
    private static final String IS_DOWNLOADING_UPDATE = "is_downloading_update";
    private static final boolean DEFAULT_BOOLEAN = false;
    /**
     * -1 means "no value". As the default check time it makes the first elapsed-time test always
     * pass, and as the download id it means nothing is enqueued.
     */
    private static final long DEFAULT_LONG = -1;
    private static final int DEFAULT_INT = -1;
    /**
     * Minimum gap between automatic checks: 1000 ms × 60 × 60 × 24 = 86,400,000 ms.
     */
    private static final long INTERVALS = 1000L * 60 * 60 * 24;// 一天

    private static Context mContext;
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;
    /**
     * Held in memory only. It is set when a download is enqueued, cleared by the receiver on
     * success or failure, and is false again after a process restart.
     */
    private static boolean is_downloading_update = false;
    private static long extra_download_id = DEFAULT_LONG;
    private static String check_url;
    /**
     * Target path of the current APK download, kept so the receiver can build a FileProvider URI
     * for it; null once a download has finished or failed.
     */
    private static File file;

    public AppUpdateUtil() {
    }

    /**
     * Only the first call takes effect: once sp exists, later calls are ignored, even with a
     * different url. Every method that touches sp or editor depends on this having run.
     */
    public static void init(Context context, String url) {
        if (sp == null) {
            mContext = context;
            sp = context.getSharedPreferences("AppUpdateUtil", Context.MODE_PRIVATE);
            editor = sp.edit();
            check_url = url;
        }
    }

    private static String getUpdate_content() {
        return sp.getString(UPDATE_CONTENT, null);
    }

    /**
     * The setters commit synchronously, so each value is written before the next read.
     */
    private static void setUpdate_content(String update_content) {
        editor.putString(UPDATE_CONTENT, update_content).commit();
    }

    private static String getUpdate_version() {
        return sp.getString(UPDATE_VERSION, null);
    }

    private static void setUpdate_version(String update_version) {
        editor.putString(UPDATE_VERSION, update_version).commit();
    }

    public static String getUpdate_url() {
        return sp.getString(UPDATE_URL, null);
    }

    private static void setUpdate_url(String update_url) {
        editor.putString(UPDATE_URL, update_url).commit();
    }

    public static boolean isMustUpdate() {
        return sp.getBoolean(IS_MUST_UPDATE, DEFAULT_BOOLEAN);
    }

    public static void setMustUpdate(boolean mustUpdate) {
        editor.putBoolean(IS_MUST_UPDATE, mustUpdate).commit();
    }

    public static int getDownload_id() {
        return sp.getInt(DOWNLOAD_ID, DEFAULT_INT);
    }

    public static void setDownload_id(int download_id) {
        editor.putInt(DOWNLOAD_ID, download_id).commit();
    }

    public static long getExtraDownloadId() {
        return extra_download_id;
    }

    public static void setExtraDownloadId(long extraDownloadId) {
        extra_download_id = extraDownloadId;
    }

    public static boolean isDownloadingUpdate() {
        return is_downloading_update;
    }

    public static void setDownloadingUpdate(boolean downloadingUpdate) {
        is_downloading_update = downloadingUpdate;
    }

    /**
     * Startup check that leans on cached state. With a forced update cached, it behaves in one of
     * three ways: a running download only re-reports mustUpdate, a missing URL sends it to the
     * server, and otherwise it starts the download and reports mustUpdate. Without a forced update
     * it asks the server only when no download is running and more than INTERVALS has passed since
     * the stored check time.
     */
    public static void checkForLocal(final AppUpdateUtilListener mAppUpdateUtilListener) {
        if (isMustUpdate()) {
            if (isDownloadingUpdate()) {
                if (mAppUpdateUtilListener != null) {
                    mAppUpdateUtilListener.mustUpdate(getUpdate_version(), getUpdate_content());
                }
            } else {
                if (TextUtils.isEmpty(getUpdate_url())) {
                    checkForNetwork(mAppUpdateUtilListener);
                } else {
                    download();
                    if (mAppUpdateUtilListener != null) {
                        mAppUpdateUtilListener.mustUpdate(getUpdate_version(), getUpdate_content());
                    }
                }
            }
        } else {
            if (!isDownloadingUpdate()) {
                long sp_check_update_time = sp.getLong(CHECK_UPDATE_TIME, DEFAULT_LONG);
                // With no stored time, the default -1 makes now minus -1 exceed one day, so the
                // first launch always checks; a check stored 23 hours ago is skipped.
                if (System.currentTimeMillis() - sp_check_update_time > INTERVALS) {
                    checkForNetwork(mAppUpdateUtilListener);
                }
            }
        }
    }

    /**
     * Manual check. It reports isDownloadingUpdate while a download runs. Otherwise it stamps the
     * check time before the request, so even a failed request postpones the next automatic check
     * by a day.
     */
    public static void checkForUser(final AppUpdateUtilListener mAppUpdateUtilListener) {
        if (isDownloadingUpdate()) {
            if (mAppUpdateUtilListener != null) {
                mAppUpdateUtilListener.isDownloadingUpdate();
            }
        } else {
            editor.putLong(CHECK_UPDATE_TIME, System.currentTimeMillis()).commit();
            checkForNetwork(mAppUpdateUtilListener);
        }
    }

    /**
     * Only the first element of the returned JSON array is used. Its fields are stored before the
     * version comparison, so the cached URL and forced flag follow the server even when the
     * installed build is already current.
     */
    private static void checkForNetwork(final AppUpdateUtilListener mAppUpdateUtilListener) {
        NetworkRequest.get(check_url, null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String data) {
                // An empty body, like a null or empty parsed list below, reports onFailure with an
                // empty message.
                if (TextUtils.isEmpty(data)) {
                    if (mAppUpdateUtilListener != null) {
                        mAppUpdateUtilListener.onFailure("");
                    }
                } else {
                    ArrayList<Update> updates = GsonUtil.fromJson(data, new TypeToken<ArrayList<Update>>() {
                    }.getType());
                    if (updates == null || updates.size() == 0) {
                        if (mAppUpdateUtilListener != null) {
                            mAppUpdateUtilListener.onFailure("");
                        }
                    } else {
                        try {
                            Update update = updates.get(0);

                            System.out.println("-------------------------isForce----------------------" + update.isForce());
                            System.out.println("-------------------------getUrl----------------------" + update.getUrl());
                            System.out.println("-------------------------getVerName----------------------" + update.getVerName());
                            System.out.println("-------------------------getVerCode----------------------" + update.getVerCode());
                            System.out.println("-------------------------getVersion----------------------" + update.getVersion());


                            // Update content is stored from getVerName and the update version from
                            // getVerCode; the numeric getVersion is what gets compared with the
                            // installed versionCode.
                            setMustUpdate(update.isForce());
                            setUpdate_url(update.getUrl());
                            setUpdate_content(update.getVerName());
                            setUpdate_version(update.getVerCode());
                            PackageInfo mPackageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                            // Forced updates do not stamp the check time, while optional updates
                            // and the up-to-date case do.
                            if (mPackageInfo.versionCode < update.getVersion()) {
                                if (isMustUpdate()) {
                                    if (mAppUpdateUtilListener != null) {
                                        mAppUpdateUtilListener.mustUpdate(getUpdate_version(), getUpdate_content());
                                    }
                                } else {
                                    editor.putLong(CHECK_UPDATE_TIME, System.currentTimeMillis()).commit();
                                    if (mAppUpdateUtilListener != null) {
                                        // The second argument is the verName just parsed, the same
                                        // value cached as the update content.
                                        mAppUpdateUtilListener.onNew(getUpdate_version(), update.getVerName());
                                    }
                                }
                            } else {
                                editor.putLong(CHECK_UPDATE_TIME, System.currentTimeMillis()).commit();
                                if (mAppUpdateUtilListener != null) {
                                    mAppUpdateUtilListener.isLast();
                                }
                            }
                        } catch (Exception e) {
                            if (mAppUpdateUtilListener != null) {
                                mAppUpdateUtilListener.onFailure("");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (mAppUpdateUtilListener != null) {
                    mAppUpdateUtilListener.onFailure(message);
                }
            }
        });
    }

    /**
     * Uses the DownloadManager path, which reads the cached update URL and version, so a
     * successful check must have stored them first.
     */
    public static void download() {
        newDonload();
    }

    /**
     * Hands the cached URL to whatever app handles it, as an alternative to the in-app download;
     * if no activity resolves it, a chooser is shown instead. FLAG_ACTIVITY_NEW_TASK lets the
     * activity start from a context that may not be an activity.
     */
    public static void unable() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getUpdate_url()));
        if (intent.resolveActivity(AppUtil.getContext().getPackageManager()) != null) {
            AppUtil.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            AppUtil.getContext().startActivity(Intent.createChooser(intent, "请选择下载方式").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static void oldDonload() {
        if (!isDownloadingUpdate()) {
            mContext.startService(new Intent(mContext, AppUpdateDownloadService.class));
        }
    }

    private static void newDonload() {
        // The flag is set first, so repeated calls while a download runs neither enqueue it again
        // nor register the receiver twice.
        if (!isDownloadingUpdate()) {
            setDownloadingUpdate(true);
            AppUtil.getContext().registerReceiver(mBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // The file name is the app_name string plus the cached version plus ".apk": a name
            // "App" and version "2.1" give "App2.1.apk". The same name is used for file and for
            // the request destination, so the receiver's FileProvider URI points at the downloaded
            // file.
            String apk = new StringBuilder(AppUtil.getKey(R.string.app_name)).append(getUpdate_version()).append(".apk").toString();
            file = new File(AppUtil.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apk);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(getUpdate_url()));
            request.setTitle(apk);
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationInExternalFilesDir(AppUtil.getContext(), Environment.DIRECTORY_DOWNLOADS, apk);
            DownloadManager downloadManager = (DownloadManager) AppUtil.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // The returned id is what the receiver matches, so completion broadcasts for other
            // downloads are ignored.
            setExtraDownloadId(downloadManager.enqueue(request));
        }
    }

    // Installs the downloaded APK once the enqueued download has finished successfully
    private static BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long id = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID, DEFAULT_LONG);
                    long extra_download_id = getExtraDownloadId();
                    // Excluding -1 stops a broadcast without the extra from matching while nothing
                    // is enqueued, since both values would then be -1.
                    if (id == extra_download_id && extra_download_id != DEFAULT_LONG) {
                        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(extra_download_id);
                        Cursor cursor = dm.query(query);
                        if (cursor != null) {
                            // Only a successful or failed download ends the session; any other
                            // status leaves the receiver registered and the flag set.
                            if (cursor.moveToFirst()) {
                                int column_status = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                int status = cursor.getInt(column_status);
                                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                    Intent mIntent = new Intent(Intent.ACTION_VIEW);
                                    if (Build.VERSION.SDK_INT > 23) {
                                        Uri uri = FileProvider.getUriForFile(AppUtil.getContext(), "com.ant.health" + ".provider", file);
                                        mIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                                        mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    } else {
                                        Uri localUri = Uri.parse("file://" + cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)));
                                        mIntent.setDataAndType(localUri, "application/vnd.android.package-archive");
                                    }
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    AppUtil.getContext().startActivity(mIntent);
                                    // Cleanup runs after the installer is launched, restoring the
                                    // idle state so a new download can start.
                                    AppUtil.getContext().unregisterReceiver(mBroadcastReceiver);
                                    file = null;
                                    setExtraDownloadId(DEFAULT_LONG);
                                    setDownloadingUpdate(false);
                                } else if (DownloadManager.STATUS_FAILED == status) {
                                    AppUtil.getContext().unregisterReceiver(mBroadcastReceiver);
                                    file = null;
                                    setExtraDownloadId(DEFAULT_LONG);
                                    setDownloadingUpdate(false);
                                }
                            }
                            // Closed whether or not a row was found.
                            cursor.close();
                        }
                    }
                }
            }
        }
    };

    /**
     * Callbacks for the update checks. Each call site tests for a null listener, so null may be
     * passed.
     */
    public interface AppUpdateUtilListener {
        /**
         * The installed build is at least as new as the server's.
         */
        void isLast();

        /**
         * An optional update is available; receives the cached update version and the update
         * content.
         */
        void onNew(String versioncode, String version);

        /**
         * A forced update is pending; takes the same arguments as onNew.
         */
        void mustUpdate(String versioncode, String version);

        /**
         * Called only from checkForUser, while a download is in progress.
         */
        void isDownloadingUpdate();

        /**
         * Receives the network failure message, or an empty string for an empty or unusable reply
         * or an exception while handling it.
         */
        void onFailure(String message);
    }
}
