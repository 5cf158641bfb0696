package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;

/**
 * Sends a down and then an up event for a media key: 0 for next, 1 for play or pause, 2 for
 * previous.
 */
public final class MediaKeySender {
    @TargetApi(19)
    public static void sendMediaKey(Context context, int key) {
        // Any other key leaves both events null, and dispatching null throws; the catch block only
        // logs that.
        KeyEvent keyDown = null;
        KeyEvent keyUp = null;

        long now = SystemClock.uptimeMillis();
        switch (key) {
            case 0:
                keyDown = new KeyEvent(now, now, 0, 87, 0);
                keyUp = new KeyEvent(now, now, 1, 87, 0);
                break;
            case 1:
                keyDown = new KeyEvent(now, now, 0, 85, 0);
                keyUp = new KeyEvent(now, now, 1, 85, 0);
                break;
            case 2:
                keyDown = new KeyEvent(now, now, 0, 88, 0);
                keyUp = new KeyEvent(now, now, 1, 88, 0);
                break;
        }

        try {
            if (Build.VERSION.SDK_INT >= 19) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.dispatchMediaKeyEvent(keyDown);
                audioManager.dispatchMediaKeyEvent(keyUp);
                // The null check comes after getSystemService has already been called on context,
                // so a null context fails before this point.
                if (context != null && (context instanceof MainActivity)) {
                    ((MainActivity) context).updateTrackInfo();
                }
            } else {
                // Before API 19 the audio service binder is reached through reflection on hidden
                // system classes.
                Class<?> localClass = Class.forName("android.os.ServiceManager");
                IBinder iBinder = (IBinder) localClass.getDeclaredMethod("checkService", new Class[]{String.class}).invoke(null, new Object[]{"audio"});
                Class<?> localClass2 = Class.forName("android.media.IAudioService$Stub");
                Object localObject = localClass2.getDeclaredMethod("asInterface", new Class[]{IBinder.class}).invoke(null, new Object[]{iBinder});
                localClass2 = Class.forName("android.media.IAudioService");
                localClass2.getDeclaredMethod("dispatchMediaKeyEvent", new Class[]{KeyEvent.class}).invoke(localObject, new Object[]{keyDown});
                localClass2.getDeclaredMethod("dispatchMediaKeyEvent", new Class[]{KeyEvent.class}).invoke(localObject, new Object[]{keyUp});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
