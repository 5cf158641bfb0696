/*
 * Sends a media-button press (next, play/pause or previous) as a key-down event followed by a
 * key-up event. On KitKat and later it dispatches through AudioManager and then asks MainActivity
 * to refresh its track info. Earlier versions reach the audio service's dispatchMediaKeyEvent
 * through reflection on ServiceManager and IAudioService. Every failure is only printed.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;

public final class MediaKeySender {
    /**
     * Marks the API 19 dispatchMediaKeyEvent call, which runs only behind the runtime version
     * check below.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void sendMediaKey(Context context, int key) {
        KeyEvent keyDown = null;
        KeyEvent keyUp = null;

        long now = SystemClock.uptimeMillis();
        // 0 is next, 1 is play/pause, and 2 is previous; any other value leaves both events null.
        switch (key) {
            case 0:
                keyDown = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0);
                keyUp = new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT, 0);
                break;
            case 1:
                keyDown = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
                keyUp = new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
                break;
            case 2:
                keyDown = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);
                keyUp = new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);
                break;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Down must come before up, because a receiver sees a whole press only as this
                // pair.
                audioManager.dispatchMediaKeyEvent(keyDown);
                audioManager.dispatchMediaKeyEvent(keyUp);
                // Track info is refreshed only on this path and only when the caller is
                // MainActivity.
                if (context != null && (context instanceof MainActivity)) {
                    ((MainActivity) context).updateTrackInfo();
                }
            } else {
                // Fetches the "audio" binder and wraps it with IAudioService.Stub.asInterface to
                // get a callable service object.
                Class<?> serviceManager = Class.forName("android.os.ServiceManager");
                IBinder iBinder = (IBinder) serviceManager.getDeclaredMethod("checkService", new Class[]{String.class}).invoke(null, new Object[]{"audio"});
                Class<?> audioServiceClass = Class.forName("android.media.IAudioService$Stub");
                Object audioService = audioServiceClass.getDeclaredMethod("asInterface", new Class[]{IBinder.class}).invoke(null, new Object[]{iBinder});
                // dispatchMediaKeyEvent is looked up on the interface class, not on Stub, because
                // the interface declares it.
                audioServiceClass = Class.forName("android.media.IAudioService");
                audioServiceClass.getDeclaredMethod("dispatchMediaKeyEvent", new Class[]{KeyEvent.class}).invoke(audioService, new Object[]{keyDown});
                audioServiceClass.getDeclaredMethod("dispatchMediaKeyEvent", new Class[]{KeyEvent.class}).invoke(audioService, new Object[]{keyUp});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
