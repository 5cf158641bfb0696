/*
 * Holds one shared Toast for callers to reuse and update.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.widget.Toast;

public final class ToastHolder {
    public static Toast toast;
}
