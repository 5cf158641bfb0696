package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Told when a requested interstitial has loaded.
 */
public interface InterstitialLoadCallback {
    /**
     * AdHelper calls this after every load, reloads after a close included.
     */
    void onInterstitialLoaded(InterstitialAd ad);
}
