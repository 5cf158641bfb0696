/*
 * Handles LG player broadcasts using only the package and display name given to the base receiver.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;

public class LGReceiver extends MusicReceiver {
    public LGReceiver() {
        super("com.lge.music", "LG SongPlayer");
    }
}
