package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

/**
 * Reads the stock music broadcast, which some other players also send.
 */
public class AndroidMusicReceiver extends MusicReceiver {
    public AndroidMusicReceiver() {
        super("com.android.music", "Android Music SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String str, Bundle bundle) {
        String string = bundle.getString("android.media.extra.PACKAGE_NAME");
        // A broadcast tagged with the Meizu package counts as playing when "playstate" is 3; any
        // other sender uses the "playing" boolean.
        boolean z = string != null && string.equals("com.meizu.media.music") ? bundle.getInt("playstate") == 3 : bundle.getBoolean("playing");
        String string2 = bundle.getString("artist");
        String string3 = bundle.getString("track");
        String string4 = bundle.getString("app");
        long j = bundle.getLong("albumId");
        // Track info is replaced only when artist or track is present, so a state-only broadcast
        // keeps the previous track.
        if (!(string2 == null && string3 == null)) {
            this.trackInfo = new TrackInfo(j, string2, string3);
        }
        // The broadcast's own "app" name wins; the receiver's name is only the fallback.
        if (string4 == null) {
            string4 = this.appName;
        }
        return new PlaybackState(this.trackInfo, z, string4);
    }
}
