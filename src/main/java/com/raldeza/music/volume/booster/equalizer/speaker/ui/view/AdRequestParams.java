/*
 * Mutable holder for an ad unit id plus a TreeMap of params, which iterates in sorted key order.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.Map;
import java.util.TreeMap;

public final class AdRequestParams {
    public final Map<String, String> params;
    public final String adUnitId;

    public String label;
    public String value;

    public AdRequestParams(String adUnitId) {
        this.adUnitId = adUnitId;
        params = new TreeMap<>();
    }
}
