package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.media.AudioManager;

/**
 * Works on stream 3, the music stream; with no AudioManager it returns -1 or 15.
 */
public final class VolumeController {
    private AudioManager audioManager;

    public VolumeController(AudioManager aM) {
        this.audioManager = aM;
    }

    public final int getVolume() {
        if (this.audioManager != null) {
            return this.audioManager.getStreamVolume(3);
        }
        return -1;
    }

    public final void setVolume(int volume) {
        if (this.audioManager != null) {
            // Flag 128 is AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE, so the volume change makes
            // no sound.
            this.audioManager.setStreamVolume(3, volume, 128);
        }
    }

    public final int getMaxVolume() {
        if (this.audioManager != null) {
            return this.audioManager.getStreamMaxVolume(3);
        }
        return 15;
    }
}
