/*
 * Builds Spotify playback state from two kinds of broadcast: metadata changes update the track,
 * and play-state changes update a static play flag. Every broadcast that finds the flag set
 * reloads the stored player session, so a metadata change during playback triggers it too.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStateBus;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStatePrefs;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

public class SpotifyReceiver extends MusicReceiver {
    /**
     * Static, so a metadata broadcast reuses the play state from the last play-state broadcast.
     */
    private static boolean playing;

    public SpotifyReceiver() {
        super("com.spotify.music", "Spotify SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String action, Bundle bundle) {
        if ("com.spotify.music.metadatachanged".equals(action)) {
            String artist = bundle.getString("artist");
            String track = bundle.getString("track");
            if (!(artist == null && track == null)) {
                // The album id is set to 0 because it is not read from the extras here.
                this.trackInfo = new TrackInfo(0L, artist, track);
            }
        }
        if ("com.spotify.music.playbackstatechanged".equals(action)) {
            // A missing extra reads as false.
            playing = bundle.getBoolean("playing");
        }
        if (playing) {
            PlayerStatePrefs instance = PlayerStatePrefs.getInstance(this.context);
            instance.restoreSession();
            for (PlayerStateBus.Listener listener : PlayerStateBus.getInstance().listeners) {
                if (listener != null) {
                    instance.getSessionId();
                    instance.getSessionPkgName();
                }
            }
        }
        return new PlaybackState(this.trackInfo, playing, this.appName);
    }
}
