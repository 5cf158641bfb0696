/*
 * Turns HTC player broadcasts into playback state, keeping the previous track when the extras name
 * neither artist nor track. Whenever playback is reported, the stored player session is reloaded.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStateBus;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStatePrefs;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

public class HTCReceiver extends MusicReceiver {
    public HTCReceiver() {
        super("com.htc.music", "HTC SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String action, Bundle bundle) {
        // A missing extra defaults to false, so a broadcast without it counts as paused.
        boolean isPlaying = bundle.getBoolean("isplaying", false);
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        long albumId = bundle.getLong("albumId");
        if (!(artist == null && track == null)) {
            this.trackInfo = new TrackInfo(albumId, artist, track);
        }
        if (isPlaying) {
            // While playing, the stored session is reloaded and each non-null listener on the bus
            // reads its id and package name; this runs on every playing broadcast, not just the
            // first.
            PlayerStatePrefs instance = PlayerStatePrefs.getInstance(this.context);
            instance.restoreSession();
            for (PlayerStateBus.Listener listener : PlayerStateBus.getInstance().listeners) {
                if (listener != null) {
                    instance.getSessionId();
                    instance.getSessionPkgName();
                }
            }
        }
        return new PlaybackState(this.trackInfo, isPlaying, this.appName);
    }
}
