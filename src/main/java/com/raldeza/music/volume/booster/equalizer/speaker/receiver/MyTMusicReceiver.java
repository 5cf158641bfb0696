/*
 * Handles broadcasts from the com.real.IMP package; everything except the package and display name
 * comes from the base receiver.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;

public class MyTMusicReceiver extends MusicReceiver {
    public MyTMusicReceiver() {
        super("com.real.IMP", "MyTouch SongPlayer");
    }
}
