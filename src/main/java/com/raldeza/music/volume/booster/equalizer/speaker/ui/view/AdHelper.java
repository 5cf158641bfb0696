/*
 * Two ad requests for an activity: loadBanner swaps a fresh banner into the activity's banner
 * container and loads it, while loadInterstitial builds an interstitial whose listener hands each
 * loaded ad to the caller and loads it again once it is closed.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.raldeza.music.volume.booster.equalizer.speaker.R;

/**
 * Requests the main screen's ads: the banner goes into ll_ad_banner, an interstitial is handed to
 * its callback once loaded, and loaded again once closed.
 */
public final class AdHelper {
    public static void loadBanner(Activity activity, String adUnitId, AdSize adSize) {
        // The activity's current layout must contain ll_ad_banner; otherwise container is null and
        // the calls below fail.
        LinearLayout container = activity.findViewById(R.id.ll_ad_banner);
        AdView banner = new AdView(activity);
        banner.setAdSize(adSize);
        banner.setAdUnitId(adUnitId);
        // Clearing first means a repeated call replaces the old banner instead of stacking a
        // second one beside it.
        container.removeAllViews();
        container.addView(banner);
        banner.loadAd();
    }

    public static void loadInterstitial(Activity activity, String adUnitId, final InterstitialLoadCallback callback) {
        final InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                callback.onInterstitialLoaded(loaded);
            }

            @Override
            public void onAdClosed() {
                ad.loadAd();
            }
        });
        ad.loadAd();
    }
}
