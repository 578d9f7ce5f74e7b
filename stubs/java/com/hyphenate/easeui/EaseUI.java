// Stand-in for the EaseUI kit's EaseUI (small working replacement, own code written from the callers):
// the new-message notifier, which sounds and/or vibrates as set.
package com.hyphenate.easeui;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.hyphenate.chat.EMClient;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private volatile boolean mSound = true, mVibration = true;
    private Context mContext;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (mContext == null) EMClient.getInstance().chatManager().addMessageListener(messages -> onNewMessage());
        mContext = context.getApplicationContext();
    }

    public void setSound(boolean sound) {
        mSound = sound;
    }

    public void setVibration(boolean vibration) {
        mVibration = vibration;
    }

    private void onNewMessage() {
        if (mSound) {
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) ringtone.play();
        }
        if (mVibration) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200);
        }
    }
}
