/*
 * Handles ScrobbleDroid broadcasts; only the package and display name are defined here.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;

public class ScrobbleDroidReceiver extends MusicReceiver {
    public ScrobbleDroidReceiver() {
        super("net.jjc1138.android.scrobbler", "ScrobbleDroid SongPlayer");
    }
}
