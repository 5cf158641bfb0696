// Stand-in for the analytics service's settings (not rebuilt here).
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public final class AnalyticsConfig {
    public static boolean pageTrackingEnabled = true;
}
