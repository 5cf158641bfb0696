/*
 * Handles Musixmatch broadcasts, supplying only the package and display name to the base receiver.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;

public class MusixmatchReceiver extends MusicReceiver {
    public MusixmatchReceiver() {
        super("com.musixmatch.android.lyrify", "MusiXmatch SongPlayer");
    }
}
