package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

/**
 * Reads Huawei player broadcasts; the "isPlaying" key is camel-cased and defaults to false.
 */
public class HuaweiReceiver extends MusicReceiver {
    public HuaweiReceiver() {
        super("com.android.mediacenter", "Huawei Music SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String str, Bundle bundle) {
        boolean z = bundle.getBoolean("isPlaying", false);
        String string = bundle.getString("artist");
        String string2 = bundle.getString("track");
        String string3 = bundle.getString("app");
        long j = bundle.getLong("albumId");
        // Track info is kept when the broadcast carries neither artist nor track.
        if (!(string == null && string2 == null)) {
            this.trackInfo = new TrackInfo(j, string, string2);
        }
        // Falls back to the receiver's own name when the broadcast names no app.
        if (string3 == null) {
            string3 = this.appName;
        }
        return new PlaybackState(this.trackInfo, z, string3);
    }
}
