/*
 * Handles Samsung player broadcasts with just the package and display name set here.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;

public class SamsungReceiver extends MusicReceiver {
    public SamsungReceiver() {
        super("com.samsung.music", "Samsung SongPlayer");
    }
}
