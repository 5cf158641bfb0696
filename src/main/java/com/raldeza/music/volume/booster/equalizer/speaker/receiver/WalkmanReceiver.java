package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStateBus;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStatePrefs;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

/**
 * Reads Walkman broadcasts; play state comes from the action name, not the extras.
 */
public class WalkmanReceiver extends MusicReceiver {
    public WalkmanReceiver() {
        super("com.sonyericsson.music", "Walkman Sony SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String str, Bundle bundle) {
        boolean z;
        // Throws NullPointerException on a null action, since equals is called on it.
        if (str.equals("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED")) {
            z = true;
        } else if (!str.equals("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED") && !str.equals("com.sonyericsson.music.TRACK_COMPLETED") && str.equals("com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED")) {
            // A skip keeps whatever play state was last stored
            PlaybackState loadPlayerState = PlayerStatePrefs.getInstance(this.context).loadPlayerState();
            // A missing stored state counts as not playing.
            z = loadPlayerState != null && loadPlayerState.playing;
        } else {
            // Paused, completed and any unlisted action all count as stopped.
            z = false;
        }
        String string = bundle.getString("ARTIST_NAME");
        String string2 = bundle.getString("TRACK_NAME");
        // Read as int and widened to long for TrackInfo; the key is upper-case, unlike the other
        // receivers.
        int i = bundle.getInt("ALBUM_ID");
        if (!(string == null && string2 == null)) {
            this.trackInfo = new TrackInfo(i, string, string2);
        }
        // As with PowerAmp, the session is restored only when playing and none is stored yet
        // (session id 0).
        if (z && PlayerStatePrefs.getInstance(this.context).getSessionId() == 0) {
            PlayerStatePrefs instance = PlayerStatePrefs.getInstance(this.context);
            instance.restoreSession();
            for (PlayerStateBus.Listener listener : PlayerStateBus.getInstance().listeners) {
                if (listener != null) {
                    instance.getSessionId();
                    instance.getSessionPkgName();
                }
            }
        }
        return new PlaybackState(this.trackInfo, z, this.appName);
    }
}
