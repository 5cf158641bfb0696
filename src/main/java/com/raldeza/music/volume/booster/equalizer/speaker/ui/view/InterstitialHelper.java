/*
 * Shows an interstitial through PromoteManager. The promotion logic decides first, and the
 * callback shows the stored interstitial only if one has loaded, returning whether it did.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialHelper {

    static InterstitialAd interstitialAd;

    public static void showInterstitial(Activity activity) {

        PromoteManager.showPromote(activity, new AdDisplayer() {
            @Override
            public boolean show() {
                if(interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();

                    return true;
                }
                return false;
            }
        });
    }
}
