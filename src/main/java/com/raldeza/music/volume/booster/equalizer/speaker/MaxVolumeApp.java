package com.raldeza.music.volume.booster.equalizer.speaker;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AdUnitIds;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ConfigApplication;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.InterstitialAdListener;

/**
 * The app: its remote config is read under the "promote_config" key, and it keeps the
 * interstitial that the booster presets show.
 */
public class MaxVolumeApp extends ConfigApplication {
    public static InterstitialAd interstitialAd;
    private static Context app;

    public interface AdClosedCallback {
        void onDismissed();
    }

    @Override
    public void onCreate() {
        // Both fields are set before super.onCreate(), so they already hold while the base class
        // sets itself up.
        configKey = "promote_config";
        app = this;
        super.onCreate();
        // Needs app, which is assigned above.
        loadInterstitial();
    }

    /**
     * Each call puts a new ad object into interstitialAd, so a reference taken earlier points at
     * the old ad.
     */
    private static void loadInterstitial() {
        interstitialAd = new InterstitialAd(app);
        interstitialAd.setAdUnitId(AdUnitIds.firstInterstitial);
        final InterstitialAdListener helperListener = new InterstitialAdListener();
        // InterstitialHelper's fallback shows this same ad; whichever path shows it, the next one
        // is loaded once it closes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                helperListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Shows the loaded interstitial; the callback runs once it is closed, and the next one is
     * loaded.
     */
    public static void showInterstitial(final AdClosedCallback callback) {
        // This replaces the load-time listener on the current ad. The ad that loadInterstitial
        // creates after the close gets the load-time listener again.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The callback runs before the next ad is requested.
                callback.onDismissed();
                loadInterstitial();
            }
        });
        interstitialAd.show();
    }
}
