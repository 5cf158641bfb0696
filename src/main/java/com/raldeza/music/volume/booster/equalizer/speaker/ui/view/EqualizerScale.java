/*
 * Maps a level from 0 to 8000 linearly onto 50 to 310, and maps 50 to 310 onto 0 to 100 percent.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public final class EqualizerScale {
    public static float toPercent(float degree) {
        // Example: 180 gives (180 - 50) / 260 * 100 = 50 percent.
        return (degree - 50.0f) * 1.0f / 260.0f * 100.0f;
    }

    public static float levelToDegree(int level) {
        // Example: level 4000 gives 260 * 4000 / 8000 + 50 = 180.
        return (260.0f * ((float) level)) / 8000.0f + 50.0f;
    }
}
