/*
 * Turns Huawei media center broadcasts into playback state, reading the isPlaying flag and keeping
 * the last track when neither artist nor track is sent.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

public class HuaweiReceiver extends MusicReceiver {
    public HuaweiReceiver() {
        super("com.android.mediacenter", "Huawei Music SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String action, Bundle bundle) {
        boolean isPlaying = bundle.getBoolean("isPlaying", false);
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        String app = bundle.getString("app");
        long albumId = bundle.getLong("albumId");
        // If both are null the earlier track info stays, so a play-state-only broadcast does not
        // blank the title.
        if (!(artist == null && track == null)) {
            this.trackInfo = new TrackInfo(albumId, artist, track);
        }
        if (app == null) {
            // Used when the broadcast names no app.
            app = this.appName;
        }
        return new PlaybackState(this.trackInfo, isPlaying, app);
    }
}
