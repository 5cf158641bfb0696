// Stand-in for the ads service's listener (the ads service is not rebuilt here).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Takes the ad; the real onAdLoaded has no parameter.
     */
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdClosed() {
    }
}
