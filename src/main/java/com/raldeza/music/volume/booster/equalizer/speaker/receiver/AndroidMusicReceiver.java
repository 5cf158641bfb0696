/*
 * Builds playback state from stock-player broadcasts, keeping the last track when the extras carry
 * neither artist nor track.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

public class AndroidMusicReceiver extends MusicReceiver {
    public AndroidMusicReceiver() {
        super("com.android.music", "Android Music SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String action, Bundle bundle) {
        String packageName = bundle.getString("android.media.extra.PACKAGE_NAME");
        // Broadcasts tagged with the Meizu package report play state as an int compared with 3;
        // all others use the boolean playing extra, which is false if absent.
        boolean isPlaying = packageName != null && packageName.equals("com.meizu.media.music") ? bundle.getInt("playstate") == 3 : bundle.getBoolean("playing");
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        String app = bundle.getString("app");
        long albumId = bundle.getLong("albumId");
        if (!(artist == null && track == null)) {
            this.trackInfo = new TrackInfo(albumId, artist, track);
        }
        if (app == null) {
            // Falls back to the name given in the constructor when the broadcast names no app.
            app = this.appName;
        }
        return new PlaybackState(this.trackInfo, isPlaying, app);
    }
}
