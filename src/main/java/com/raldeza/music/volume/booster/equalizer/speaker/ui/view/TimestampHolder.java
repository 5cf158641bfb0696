/*
 * Holds one shared, mutable timestamp that starts at 0.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public final class TimestampHolder {
    public static long lastUpdate = 0;
}
