/*
 * Handles PlayerPro trial broadcasts; it adds only its package and display name, and all other
 * behaviour comes from the base receiver.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;

public class PlayerProReceiver extends MusicReceiver {
    public PlayerProReceiver() {
        super("com.tbig.playerprotrial", "PlayerPro");
    }
}
