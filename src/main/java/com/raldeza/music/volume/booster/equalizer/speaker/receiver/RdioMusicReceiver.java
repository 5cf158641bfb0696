package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

/**
 * Reads Rdio broadcasts; play state and track only, with no session handling.
 */
public class RdioMusicReceiver extends MusicReceiver {
    public RdioMusicReceiver() {
        super("com.rdio.android", "Rdio SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String str, Bundle bundle) {
        boolean z = bundle.getBoolean("isPlaying", false);
        String string = bundle.getString("artist");
        String string2 = bundle.getString("track");
        long j = bundle.getLong("albumId");
        // Previous track info stays when neither artist nor track is sent.
        if (!(string == null && string2 == null)) {
            this.trackInfo = new TrackInfo(j, string, string2);
        }
        return new PlaybackState(this.trackInfo, z, this.appName);
    }
}
