package com.raldeza.music.volume.booster.equalizer.speaker;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * The host's visualizer as a device has it: captures of 128 to 1024 samples. Robolectric's own
 * visualizer reports no capture sizes.
 */
@Implements(Visualizer.class)
public class DeviceVisualizer extends ShadowVisualizer {
    @Implementation
    protected static int[] getCaptureSizeRange() {
        // The lowest and highest capture sizes; a capture size is chosen within them.
        return new int[] {128, 1024};
    }
}
