/*
 * Records a video with audio, at most 30 seconds long, to a time-stamped MP4 file. The camera
 * preview is drawn on a VideoView's surface. The selected state of ivRecord marks recording in
 * progress, and the selected state of ivSwitch marks the front camera; both the camera and the
 * recorder read them. Stopping releases the recorder and the camera, then asks whether to keep the
 * clip. Keeping it has the media scanner index the file, rejects files over 10 MB, and returns the
 * path with VIDEO_RECORD_SAVE. Declining deletes the file and sets VIDEO_RECORD_CANCEL. A
 * screen-bright wake lock is held while the screen is in the foreground.
 */
package com.zenvitor.library.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenvitor.library.R;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.TipsUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AppVideoRecordActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
    public static final int VIDEO_RECORD_SAVE = 10;
    public static final int VIDEO_RECORD_CANCEL = 20;
    /**
     * Maximum recording length in milliseconds. When it is reached, the recorder reports
     * MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to onInfo.
     */
    final int TIME = 30000;
    MediaRecorder mMediaRecorder;
    SurfaceHolder mSurfaceHolder;
    VideoView vv;
    TextView tvDuration;
    ImageView ivSwitch;
    ImageView ivRecord;
    Handler handler;
    Runnable runnable;
    MediaScannerConnection msc;
    /**
     * Result sent back by finish. It stays 0 until the dialog or the scan sets it.
     */
    int resultCode;
    Camera mCamera;
    /**
     * Output video size. loadData starts it at half the screen size, for example 540 by 960 on a
     * 1080 by 1920 screen; handleSurfaceChanged replaces it with a supported preview size when the
     * camera lists any.
     */
    int width;
    int height;
    /**
     * Elapsed recording time in milliseconds, advanced by the timer runnable and reset to 0
     * whenever recording stops.
     */
    int duration;
    /**
     * Frame rate for the recorder. It stays -1 until handleSurfaceChanged finds supported rates,
     * and initRecorder sets a frame rate only when it is not -1.
     */
    int rate = -1;
    String path;
    TipsUtil mTipsUtil = new TipsUtil();
    /**
     * Carries the saved path back to the caller. finish sends it together with resultCode.
     */
    Intent intent = new Intent();
    PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTipsUtil.initCustomDialog(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_video_record);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock keeps the screen on and bright during recording. onPause releases it, and
        // onResume takes a new one only when it was released.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "mWakeLock");
        mWakeLock.acquire();
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "mWakeLock");
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    private void initView() {
        vv = (VideoView) findViewById(R.id.vv);
        tvDuration = (TextView) findViewById(R.id.tvDuration);
        ivSwitch = (ImageView) findViewById(R.id.ivSwitch);
        ivRecord = (ImageView) findViewById(R.id.ivRecord);
        ivSwitch.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        mSurfaceHolder = vv.getHolder();
        mSurfaceHolder.addCallback(this);
        mTipsUtil.setTitle2CustomDialog("是否使用当前视频？");
        mTipsUtil.showBtns(new int[]{R.string.ok, R.string.cancel});
        // The dialog's buttons are told apart by the string resource ids passed to showBtns, not
        // by view ids.
        mTipsUtil.setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View v) {
                mTipsUtil.dismissCustomDialog();
                int id = v.getId();
                if (id == R.string.ok) {
                    scanVideo();
                } else if (id == R.string.cancel) {
                    // Declining deletes the recorded file. The cancel code is only delivered when
                    // the screen later finishes.
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    resultCode = VIDEO_RECORD_CANCEL;
                }
            }
        });
    }

    private void loadData() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
        width = mDisplayMetrics.widthPixels / 2;
        height = mDisplayMetrics.heightPixels / 2;
        // The file name carries a fourteen-digit timestamp, and it is fixed once per screen, so
        // each recording made here overwrites the same file.
        path = String.format("/sdcard/AppVideoRecord%1$s.mp4", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        handler = new Handler();
        // The runnable re-posts itself, adding 1000 ms and updating the label once a second until
        // removeCallbacks stops it.
        runnable = new Runnable() {
            @Override
            public void run() {
                duration += 1000;
                tvDuration.setText(AppUtil.toTime(duration));
                handler.postDelayed(this, 1000);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSwitch) {
            switchCamera();
        } else if (id == R.id.ivRecord) {
            // The button's selected state records whether a recording is running. It is flipped
            // before acting, so selected means recording has just started.
            boolean isSelected = ivRecord.isSelected();
            ivRecord.setSelected(!isSelected);
            if (isSelected) {
                handler.removeCallbacks(runnable);
                if (stopRecord()) {
                    mTipsUtil.showCustomDialog();
                } else {
                    mTipsUtil.showToast("录像失败");
                }
                duration = 0;
            } else {
                startRecord();
            }
        }
    }

    private boolean initRecorder() {
        // The camera is opened here when absent, which is the case after stopRecord has released
        // it.
        if (mCamera == null && !initCamera()) {
            return false;
        }
        mMediaRecorder = new MediaRecorder();
        // The camera must be unlocked before setCamera so the recorder can take it over. The
        // setters below follow the order MediaRecorder requires: sources, then output format, then
        // encoders and parameters, and prepare last.
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (ivSwitch.isSelected()) {
            // The hint rotates the saved video upright for portrait capture: 270 degrees for the
            // front camera and 90 for the back camera.
            mMediaRecorder.setOrientationHint(270);
        } else {
            mMediaRecorder.setOrientationHint(90);
        }
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoSize(width, height);
        // 1 * 1024 * 1024 gives 1,048,576 bits per second.
        mMediaRecorder.setVideoEncodingBitRate(1 * 1024 * 1024);
        if (rate != -1) {
            mMediaRecorder.setVideoFrameRate(rate);
        }
        mMediaRecorder.setOutputFile(path);
        mMediaRecorder.setMaxDuration(TIME);
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        try {
            // Any failure to prepare makes startRecord return false before start is called.
            mMediaRecorder.prepare();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private boolean initCamera() {
        try {
            // The front camera is chosen when ivSwitch is selected; otherwise camera id 0 is
            // opened. Any exception, such as the camera being busy, makes this return false.
            if (ivSwitch.isSelected()) {
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                mCamera = Camera.open(0);
            }
            mCamera.lock();
            mSurfaceHolder = vv.getHolder();
            mSurfaceHolder.addCallback(this);
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Turns the preview 90 degrees so it shows upright in portrait.
            mCamera.setDisplayOrientation(90);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    private void switchCamera() {
        // Switching is only allowed while the camera is open, no recording is running and the
        // device has at least two cameras.
        if (mCamera != null && !ivRecord.isSelected()) {
            if (Camera.getNumberOfCameras() >= 2) {
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
                // A selected ivSwitch means the front camera is in use, so the back camera is
                // opened, and the reverse. The selection is then flipped to match.
                if (ivSwitch.isSelected()) {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                } else {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
                try {
                    mCamera.lock();
                    mCamera.setDisplayOrientation(90);
                    mCamera.setPreviewDisplay(vv.getHolder());
                    mCamera.startPreview();
                } catch (IOException e) {
                    mCamera.release();
                    mCamera = null;
                }
                ivSwitch.setSelected(!ivSwitch.isSelected());
            }
        }
    }


    private boolean startRecord() {
        // The label is reset to the current duration, which is 0 after any stop, before the first
        // tick one second later.
        tvDuration.setText(AppUtil.toTime(duration));
        // An existing recorder is reused; otherwise a new one is built and prepared, and a failed
        // build returns false without starting.
        if (mMediaRecorder == null && !initRecorder()) {
            return false;
        }
        mMediaRecorder.setOnInfoListener(this);
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.start();
        handler.postDelayed(runnable, 1000);
        mTipsUtil.showToast("录像开始");
        return true;
    }

    private boolean stopRecord() {
        boolean saved = false;
        if (mMediaRecorder != null) {
            // Listeners are detached first so stopping does not trigger onInfo or onError. stop
            // throws if no valid data was recorded, and the unusable file is then deleted.
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setOnInfoListener(null);
            try {
                mMediaRecorder.stop();
                saved = true;
            } catch (Exception e) {
                new File(path).delete();
            }
            releaseRecorder();
        }
        // The camera is released after every stop, so the next startRecord reopens it through
        // initRecorder.
        if (mCamera != null) {
            mCamera.stopPreview();
            releaseCamera();
        }
        return saved;
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    protected void releaseCamera() {
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Orders sizes by ascending height, then ascending width; for example 640x480 comes before
     * 720x480, which comes before 1280x720.
     */
    public class ResolutionComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.height != rhs.height)
                return lhs.height - rhs.height;
            else
                return lhs.width - rhs.width;
        }

    }

    /**
     * Chooses the frame rate and output size for the next recordings from what the open camera
     * reports.
     */
    private void handleSurfaceChanged() {
        if (mCamera == null) {
            finish();
            return;
        }
        boolean hasSupportRate = false;
        List<Integer> supportedPreviewFrameRates = mCamera.getParameters().getSupportedPreviewFrameRates();
        if (supportedPreviewFrameRates != null && supportedPreviewFrameRates.size() > 0) {
            // After an ascending sort, 15 fps is used if listed; otherwise the lowest rate is
            // used. For example, from 30, 24 and 20 the choice is 20.
            Collections.sort(supportedPreviewFrameRates);
            for (int i = 0; i < supportedPreviewFrameRates.size(); i++) {
                int supportRate = supportedPreviewFrameRates.get(i);
                if (supportRate == 15) {
                    hasSupportRate = true;
                    break;
                }
            }
            if (hasSupportRate) {
                rate = 15;
            } else {
                rate = supportedPreviewFrameRates.get(0);
            }
        }
        List<Camera.Size> resolutionList = getResolutionList(mCamera);
        if (resolutionList != null && resolutionList.size() > 0) {
            Collections.sort(resolutionList, new ResolutionComparator());
            Camera.Size previewSize = null;
            boolean hasSize = false;
            // 720x480 is preferred. Without it, the middle entry of the sorted list is used: 7
            // sizes give index 3, and a single size gives index 0.
            for (int i = 0; i < resolutionList.size(); i++) {
                Camera.Size size = resolutionList.get(i);
                if (size != null && size.width == 720 && size.height == 480) {
                    previewSize = size;
                    width = previewSize.width;
                    height = previewSize.height;
                    hasSize = true;
                    break;
                }
            }
            if (!hasSize) {
                int mediumResolution = resolutionList.size() / 2;
                if (mediumResolution >= resolutionList.size())
                    mediumResolution = resolutionList.size() - 1;
                previewSize = resolutionList.get(mediumResolution);
                width = previewSize.width;
                height = previewSize.height;
            }
        }
    }

    private List<Camera.Size> getResolutionList(Camera mCamera) {
        return mCamera.getParameters().getSupportedPreviewSizes();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is opened if it is not open yet. Preview starts before handleSurfaceChanged
        // runs, because that method reads the camera's parameters. Exceptions are swallowed, so
        // the preview may stay blank.
        if (mCamera != null || initCamera()) {
            try {
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
                handleSurfaceChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeps the latest holder so initRecorder hands the current surface to the recorder.
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // If the surface goes away during a recording, the button and timer are reset, and
        // stopRecord stops and releases everything.
        if (ivRecord.isSelected()) {
            ivRecord.setSelected(false);
            handler.removeCallbacks(runnable);
            duration = 0;
        }
        stopRecord();
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                handler.removeCallbacks(runnable);
                // Stopping at the time limit follows the same path as a manual stop: keep or
                // discard through the dialog, or a failure toast.
                boolean saved = stopRecord();
                ivRecord.setSelected(false);
                if (saved) {
                    mTipsUtil.showCustomDialog();
                } else {
                    mTipsUtil.showToast("录像失败");
                }
                duration = 0;
                break;
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        handler.removeCallbacks(runnable);
        stopRecord();
        duration = 0;
        mTipsUtil.showToast("录像失败");
        // Flips the record button's state, which returns it to not recording when an error arrives
        // mid-recording.
        ivRecord.setSelected(!ivRecord.isSelected());
    }

    private void scanVideo() {
        // The scanner connection is created once and reused. Connecting triggers
        // onMediaScannerConnected, which scans the file, and onScanCompleted then reads the
        // result.
        if (msc == null) {
            msc = new MediaScannerConnection(getApplicationContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    msc.scanFile(path, "video/*");
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    msc.disconnect();
                    String[] projects = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
                    // No cursor is opened when the scan returns a null uri; the file path is then
                    // returned as it stands.
                    Cursor cursor = uri == null ? null : getContentResolver().query(uri, projects, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Inside this callback, path is the parameter, which hides the field. It
                        // is replaced with the stored file path, while the field is reached
                        // through AppVideoRecordActivity.this.
                        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                        // Files over 10 * 1024 * 1024 = 10,485,760 bytes are deleted and marked
                        // cancelled, and the screen stays open.
                        if (size > 10 * 1024 * 1024) {
                            File file = new File(AppVideoRecordActivity.this.path);
                            if (file.exists()) {
                                file.delete();
                            }
                            resultCode = VIDEO_RECORD_CANCEL;
                            mTipsUtil.showToast("视频大小超过10MB!");
                            if (cursor != null) {
                                cursor.close();
                            }
                            return;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    intent.putExtra("path", path);
                    resultCode = VIDEO_RECORD_SAVE;
                    finish();
                }

            });
        }
        msc.connect();
    }

    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives resultCode and the path
        // extra. Finishing without a choice returns code 0.
        setResult(resultCode, intent);
        handler.removeCallbacks(runnable);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The recorder is released before the camera it uses. The wake lock is freed too, in case
        // onPause did not free it.
        releaseRecorder();
        releaseCamera();
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        super.onDestroy();
    }

}
