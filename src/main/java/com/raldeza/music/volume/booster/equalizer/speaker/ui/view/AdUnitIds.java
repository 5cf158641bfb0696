/*
 * Ad unit ids as constants; each banner or interstitial request names one, so editing a value
 * changes every request that uses it.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

/**
 * The ad units the app requests.
 */
public final class AdUnitIds {
    public static final String mainBanner = "main-banner";
    public static final String firstInterstitial = "first-interstitial";
    public static final String secondInterstitial = "second-interstitial";
}
