/*
 * Runnable, built only through create, that calls pause() on the zzbl it wraps each time it runs.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.internal.zzbl;

public final class PauseRunnable implements Runnable {
    private final zzbl adView;

    private PauseRunnable(zzbl adView) {
        this.adView = adView;
    }

    public static Runnable create(zzbl adView) {
        return new PauseRunnable(adView);
    }

    public final void run() {
        adView.pause();
    }
}
