// Stand-in for the ads service's banner view (the ads service is not rebuilt here): an empty view
// that keeps the unit and size it was asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    public boolean requested;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Only flags the request; the real loadAd takes an AdRequest.
     */
    public void loadAd() {
        requested = true;
    }
}
