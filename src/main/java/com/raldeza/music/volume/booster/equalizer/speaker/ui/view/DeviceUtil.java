package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;

/**
 * Screen facts the layouts depend on: tablet or phone, dp to px, screen width.
 */
public final class DeviceUtil {
    /**
     * A screen whose smallest side is at least 600dp counts as a tablet.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 1dp at density 1.5 is 1.5 + 0.5, which gives
        // 2px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // The width follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
