/*
 * Callable that returns the cookie string the WebView CookieManager holds for
 * googleads.g.doubleclick.net, or an empty string when the zzbdj flag is off or no CookieManager
 * is returned.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.webkit.CookieManager;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzd;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

import java.util.concurrent.Callable;

public final class CookieFetchCallable implements Callable {
    private final zzd host;

    public CookieFetchCallable(zzd host) {
        this.host = host;
    }

    public final Object call() {
        String cookie = "";

        zzna<Boolean> enabledKey = zznk.zzbdj;

        if (zzkb.zzik().zzd(enabledKey).booleanValue()) {
            CookieManager cookieManager = zzbv.zzem().zzax(host.zzvw.zzrt);

            if (cookieManager != null) {
                // CookieManager.getCookie returns null when no cookie is stored for that host, so
                // callers can get null as well as an empty string.
                cookie = cookieManager.getCookie("googleads.g.doubleclick.net");
            }
        }

        return cookie;
    }
}
