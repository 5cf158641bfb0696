/*
 * Handles MIUI player broadcasts, adding nothing beyond the package and display name passed up.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;

public class MIUIReceiver extends MusicReceiver {
    public MIUIReceiver() {
        super("com.miui.player", "MIUI SongPlayer");
    }
}
