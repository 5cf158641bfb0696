package com.raldeza.music.volume.booster.equalizer.speaker;

import android.media.audiofx.AudioEffect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * The host's audio effects as a device has them: the app asks for the highest priority on the
 * output mix, so it keeps control of its effects.
 */
@Implements(AudioEffect.class)
public class DeviceAudioEffect extends ShadowAudioEffect {
    @Implementation
    protected boolean native_hasControl() {
        return true;
    }
}
