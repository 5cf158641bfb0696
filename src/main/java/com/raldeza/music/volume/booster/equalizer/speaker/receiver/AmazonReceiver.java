/*
 * Builds playback state from Amazon Music broadcasts, updating track info on metadata changes and
 * the play flag on play-state changes.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

public class AmazonReceiver extends MusicReceiver {
    /**
     * Static, so the last play flag survives across instances and is reused when a metadata
     * broadcast arrives.
     */
    private static boolean playing;

    public AmazonReceiver() {
        super("com.amazon.mp3", "Amazon Music");
    }

    @Override
    public final PlaybackState parseState(String action, Bundle bundle) {
        if ("com.amazon.mp3.metachanged".equals(action)) {
            this.trackInfo = new TrackInfo(bundle.getLong("com.amazon.mp3.albumId"), bundle.getString("com.amazon.mp3.artist"), bundle.getString("com.amazon.mp3.track"));
        } else if ("com.amazon.mp3.playstatechanged".equals(action)) {
            // True for any value but 3; a missing extra reads as 0 and so gives true.
            playing = bundle.getInt("com.amazon.mp3.previous_playstate") != 3;
        }
        return new PlaybackState(this.trackInfo, playing, this.appName);
    }
}
