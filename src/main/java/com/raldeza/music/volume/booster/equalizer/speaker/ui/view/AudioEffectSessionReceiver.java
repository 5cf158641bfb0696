package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

/**
 * Follows the audio sessions players open and close for effects: an opened session is stored in
 * PlayerStatePrefs, a closed one is moved to its backup keys.
 */
public final class AudioEffectSessionReceiver extends BroadcastReceiver {
    private static AudioEffectSessionReceiver instance;

    /**
     * One shared receiver, created on the first call. Registering and unregistering must use this
     * same object.
     */
    public static AudioEffectSessionReceiver getInstance() {
        if (instance == null) {
            instance = new AudioEffectSessionReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PlayerStatePrefs prefs = PlayerStatePrefs.getInstance(context);
        if (AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION.equals(intent.getAction())) {
            // commit() writes synchronously, so the session is stored before onReceive returns. A
            // broadcast without a session extra stores 0.
            prefs.prefs.edit()
                    .putInt("player_session", intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0))
                    .putString("player_sessionid_pkg_name", intent.getStringExtra(AudioEffect.EXTRA_PACKAGE_NAME))
                    .commit();
        } else if (AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION.equals(intent.getAction())) {
            // A closed session leaves the live keys and moves to the backup keys.
            prefs.backupSession();
        }
    }
}
