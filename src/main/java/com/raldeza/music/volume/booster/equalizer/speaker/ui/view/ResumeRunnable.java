/*
 * Runnable, built only through create, that calls resume() on the zzbl it wraps each time it runs.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.internal.zzbl;

public final class ResumeRunnable implements Runnable {
    private final zzbl adView;

    private ResumeRunnable(zzbl adView) {
        this.adView = adView;
    }

    public static Runnable create(zzbl adView) {
        return new ResumeRunnable(adView);
    }

    public final void run() {
        adView.resume();
    }
}
