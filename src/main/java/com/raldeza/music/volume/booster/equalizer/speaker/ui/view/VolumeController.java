package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.media.AudioManager;

/**
 * Works on the music stream; with no AudioManager it returns -1 or 15.
 */
public final class VolumeController {
    private AudioManager audioManager;

    public VolumeController(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final int getVolume() {
        if (this.audioManager != null) {
            return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return -1;
    }

    public final void setVolume(int volume) {
        if (this.audioManager != null) {
            // Flag 128 is the platform's silent-hint flag, which the public SDK does not name.
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 128);
        }
    }

    public final int getMaxVolume() {
        if (this.audioManager != null) {
            return this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 15;
    }
}
