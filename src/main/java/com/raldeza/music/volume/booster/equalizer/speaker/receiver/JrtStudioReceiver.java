/*
 * Turns broadcasts from this player into playback state. Unlike the stock receiver, it reads the
 * album id under the albumID key and restores the stored player session whenever playback is
 * reported.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStateBus;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStatePrefs;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

public class JrtStudioReceiver extends MusicReceiver {
    public JrtStudioReceiver() {
        super("com.jrtstudio.music", "SongPlayer Blue Note");
    }

    @Override
    public final PlaybackState parseState(String action, Bundle bundle) {
        boolean isPlaying = bundle.getBoolean("playing");
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        // Key spelled albumID here; a missing value reads as 0.
        long albumId = bundle.getLong("albumID");
        if (!(artist == null && track == null)) {
            // Only one of artist or track needs to be present; the other may be null in the new
            // track info.
            this.trackInfo = new TrackInfo(albumId, artist, track);
        }
        if (isPlaying) {
            // Runs on every broadcast that reports playing, reloading the stored session before
            // the bus listeners are walked.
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
