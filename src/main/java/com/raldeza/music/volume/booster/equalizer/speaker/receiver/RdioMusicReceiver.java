/*
 * Turns Rdio broadcasts into playback state from the isPlaying, artist, track and albumId extras,
 * always reporting the app name given in the constructor.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

public class RdioMusicReceiver extends MusicReceiver {
    public RdioMusicReceiver() {
        super("com.rdio.android", "Rdio SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String action, Bundle bundle) {
        // Defaults to false when absent, so a bare metadata broadcast reports paused.
        boolean isPlaying = bundle.getBoolean("isPlaying", false);
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        long albumId = bundle.getLong("albumId");
        // Track info is replaced only when at least one of artist or track is present.
        if (!(artist == null && track == null)) {
            this.trackInfo = new TrackInfo(albumId, artist, track);
        }
        return new PlaybackState(this.trackInfo, isPlaying, this.appName);
    }
}
