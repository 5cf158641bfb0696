/*
 * WebViewClient that turns the ad web view's navigations into listener calls on zzbp.a(owner),
 * made only when that is non-null, with a RemoteException logged rather than thrown. A load error
 * reports failure code 0. Each URL is matched by prefix, in a fixed order, with one branch per
 * match.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.os.RemoteException;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

public final class AdWebViewClient extends WebViewClient {
    public AdWebViewClient(zzbp owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        if (zzbp.a(owner) != null) {
            try {
                zzbp.a(owner).onAdFailedToLoad(0);
            } catch (RemoteException e) {
                zzakb.zzd("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs under owner.b() load normally in the web view; every other URL is intercepted by
        // returning true.
        if (url.startsWith(owner.b())) {
            return false;
        }

        zzna<String> loadErrorKey = zznk.zzbcw;

        // The three prefixes come from zzkb.zzik() config keys and are tested in this order, so a
        // URL matching more than one takes the first branch.
        if (url.startsWith(zzkb.zzik().zzd(loadErrorKey))) {
            if (zzbp.a(owner) != null) {
                try {
                    // This prefix reports failure code 3, where the next one reports 0; both then
                    // call owner.a(0).
                    zzbp.a(owner).onAdFailedToLoad(3);
                } catch (RemoteException e) {
                    zzakb.zzd("#007 Could not call remote method.", e);
                }
            }

            owner.a(0);

            return true;
        }

        zzna<String> clickKey = zznk.zzbcx;

        if (url.startsWith(zzkb.zzik().zzd(clickKey))) {
            if (zzbp.a(owner) != null) {
                try {
                    zzbp.a(owner).onAdFailedToLoad(0);
                } catch (RemoteException e) {
                    zzakb.zzd("#007 Could not call remote method.", e);
                }
            }

            owner.a(0);

            return true;
        }

        zzna<String> loadedKey = zznk.zzbcy;

        if (url.startsWith(zzkb.zzik().zzd(loadedKey))) {
            if (zzbp.a(owner) != null) {
                try {
                    zzbp.a(owner).onAdLoaded();
                } catch (RemoteException e) {
                    zzakb.zzd("#007 Could not call remote method.", e);
                }
            }

            // For the loaded prefix the value passed to owner.a comes from owner.a(url), not the
            // fixed 0 the failure branches pass.
            int n = owner.a(url);
            owner.a(n);

            return true;
        }

        String s = "gmsg://";
        if (url.startsWith(s)) {
            // don't navigate
            return true;
        }

        // Any other URL counts as leaving the application: the listener is told, then
        // zzbp.a(owner, url) is passed to zzbp.b.
        if (zzbp.a(owner) != null) {
            try {
                zzbp.a(owner).onAdLeftApplication();
            } catch (RemoteException e) {
                zzakb.zzd("#007 Could not call remote method.", e);
            }
        }

        zzbp.b(owner, zzbp.a(owner, url));

        return true;
    }

    private final zzbp owner;
}
