/*
 * Stores each loaded interstitial in InterstitialHelper's static field so a later showInterstitial
 * call can display it.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdListener extends AdListener {

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialHelper.interstitialAd = interstitialAd;
    }
}
