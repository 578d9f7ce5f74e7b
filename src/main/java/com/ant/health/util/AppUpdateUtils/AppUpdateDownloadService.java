/*
 * Downloads the app update APK in the background while showing and updating a custom progress
 * notification, then opens the system installer for it. onStartCommand picks a notification ID,
 * builds the notification and starts the download through NetworkRequest, with a callback that
 * updates that same notification. The receiver registered in onCreate handles taps on the
 * notification and its dismissal. The AppUpdateUtil downloading flag is set at start, and both it
 * and the must-update flag are cleared on completion, error, tap or dismissal. Before installing,
 * the downloaded file must carry this app's package name and signatures, otherwise it is deleted.
 */
package com.ant.health.util.AppUpdateUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ant.health.R;
import com.ant.health.util.network.NetworkRequest;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Random;

import okhttp3.Call;

public class AppUpdateDownloadService extends Service {
    /**
     * Notification ID shared by the receiver and the download callback; -1 until onStartCommand
     * assigns it.
     */
    int ID = -1;
    NotificationManager mNotificationManager;
    /**
     * Last progress value drawn, so repeated equal values do not re-post the notification; reset
     * to 0 when the download succeeds or the notification is tapped or removed.
     */
    float temp_progress = 0;

    /**
     * Broadcast action sent when the notification body is tapped; REMOVE is sent when the
     * notification is swiped away.
     */
    final String DOWNLOAD = "service.AppUpdateDownloadService.download";
    final String REMOVE = "service.AppUpdateDownloadService.remove";

    //广播监听通知的点击和移除
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Both actions end tracking in the same way: flags cleared, progress reset and the
                // notification cancelled.
                if (DOWNLOAD.equals(action) || REMOVE.equals(action)) {
                    //点击了
                    AppUpdateUtil.setDownloadingUpdate(false);
                    AppUpdateUtil.setMustUpdate(false);
                    temp_progress = 0;
                    mNotificationManager.cancel(ID);
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mBroadcastReceiver != null) {
            // Nulled after unregistering so a repeated onDestroy does not unregister again.
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //注册广播监听通知的点击事件
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(DOWNLOAD);
        mIntentFilter.addAction(REMOVE);
        mIntentFilter.setPriority(1000);
        registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        //获取正在下载的通知ID
        int downloadId = AppUpdateUtil.getDownload_id();
        //如果没有正在下载，那么使用产生的随机ID
        if (downloadId > -1) {
            // Reusing the stored ID means a restart of the service while a download is tracked
            // updates the existing notification instead of posting a second one.
            ID = downloadId;
        } else {
            // nextInt(MAX_VALUE) yields 0 to MAX_VALUE-1, so adding 1 gives 1 to MAX_VALUE: never
            // the -1 "none" value and never overflowing.
            ID = new Random().nextInt(Integer.MAX_VALUE) + 1;
        }
        AppUpdateUtil.setDownload_id(ID);

        String file_name;
        try {
            PackageManager mPackageManager = getPackageManager();
            // The saved file is named after the app label, e.g. a label "Health" gives
            // "Health.apk"; if the lookup throws, the app_name string resource is used instead.
            file_name = mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(getPackageName(), 0)) + ".apk";
        } catch (Exception ee) {
            file_name = getString(R.string.app_name) + ".apk";
        }
        final String FILE_NAME = file_name;
        // The APK is written to the root of external storage; onResponse rebuilds the same path
        // from these two values to find it.
        final String SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

        //1、构造通知内容视图
        final RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_download);
        // 为RemoteViews指定文字内容
        mRemoteViews.setTextViewText(R.id.tv_title, FILE_NAME);
        mRemoteViews.setTextViewText(R.id.tv_progress, "0%");
        // 为RemoteViews指定进度条
        mRemoteViews.setProgressBar(R.id.pb, 100, 0, false);
        // Tapping the frame view sends the DOWNLOAD broadcast handled by mBroadcastReceiver.
        mRemoteViews.setOnClickPendingIntent(R.id.fl, PendingIntent.getBroadcast(this, 0, new Intent(DOWNLOAD), 0));

        //2、构造通知实例
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setContent(mRemoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("开始下载");

        final Notification mNotification = mBuilder.build();
        // contentIntent wraps an empty Intent; deleteIntent sends REMOVE when the user dismisses
        // the notification.
        mNotification.contentIntent = PendingIntent.getActivity(this, 1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.deleteIntent = PendingIntent.getBroadcast(this, 1, new Intent(REMOVE), PendingIntent.FLAG_UPDATE_CURRENT);
        // Set before the download starts so code checking AppUpdateUtil sees a download in
        // progress.
        AppUpdateUtil.setDownloadingUpdate(true);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(ID, mNotification);

        AppUpdateDownloadCallback mAppUpdateDownloadCallback = new AppUpdateDownloadCallback(FILE_NAME, SAVE_PATH) {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppUpdateUtil.setDownloadingUpdate(false);
                AppUpdateUtil.setMustUpdate(false);
                mRemoteViews.setTextViewText(R.id.tv_progress, "");
                // On failure the progress text is blanked and the notification becomes auto-cancel
                // so the next tap clears it.
                mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                mNotificationManager.notify(ID, mNotification);
            }

            @Override
            public void onResponse(Object response, int id) {
                AppUpdateUtil.setDownloadingUpdate(false);
                AppUpdateUtil.setMustUpdate(false);
                // A null response leaves the notification in place; only the flags are cleared.
                if (response != null) {
                    temp_progress = 0;
                    mNotificationManager.cancel(ID);
                    File apkFile = new File(SAVE_PATH, FILE_NAME);
                    // An APK whose package name or signatures do not match the installed app is
                    // deleted and never handed to the installer.
                    if (!matchesInstalledPackage(apkFile)) {
                        apkFile.delete();
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    // NEW_TASK is needed because the installer activity is started from a Service
                    // context, not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // The notification is re-posted only when progress changes.
                if (temp_progress != progress) {
                    temp_progress = progress;
                    String sp = new BigDecimal(progress).toString();
                    mRemoteViews.setProgressBar(R.id.pb, 100, Integer.parseInt(sp), false);
                    mRemoteViews.setTextViewText(R.id.tv_progress, sp + "%");
                    mNotificationManager.notify(ID, mNotification);
                }
                // Progress is passed on to the base callback after the notification is updated.
                super.inProgress(progress, total, id);
            }
        };
        NetworkRequest.download(AppUpdateUtil.getUpdate_url(), mAppUpdateDownloadCallback);
        return super.onStartCommand(intent, flags, startId);
    }

    //下载的安装包须与当前应用包名及签名一致
    private boolean matchesInstalledPackage(File apkFile) {
        // Returns true only when the archive parses, its package name equals this app's, and its
        // non-empty signature array equals the installed one element by element and in order; any
        // exception counts as no match.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && installedInfo.signatures != null
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (Exception e) {
            return false;
        }
    }

}
