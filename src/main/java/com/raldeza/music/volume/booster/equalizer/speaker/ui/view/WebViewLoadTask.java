/*
 * Runnable that acts on one ad request. When zzcez is set and s is present, it passes s a zzny
 * built from the request and returns. Otherwise, or if that remote call fails, it gets a web view
 * from loader.a, attaches touch and click listeners that record clicks, and stores a new zzabl in
 * zzacu. If no web view can be had, it posts a WebViewErrorTask.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.ads.internal.zzbw;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzx;
import com.google.android.gms.internal.ads.zzabl;
import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakk;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarg;
import com.google.android.gms.internal.ads.zznx;
import com.google.android.gms.internal.ads.zzny;

public final class WebViewLoadTask implements Runnable {
    final zzi loader;
    final zzait callback;
    final zzaji request;

    private final zznx options;

    public WebViewLoadTask(zzi loader, zzaji request,
                                      zzait callback, zznx options) {
        this.loader = loader;
        this.request = request;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public final void run() {
        zzaqw webView;

        if (request.zzcos.zzcez && loader.zzvw.s != null) {
            String str = null;

            // zzbyq is optional; str stays null when it is absent and otherwise holds zzakk.zzcu
            // of it.
            if (request.zzcos.zzbyq != null) {
                zzbv.zzek();
                str = zzakk.zzcu(request.zzcos.zzbyq);
            }

            zzny poster = new zzny(
                    loader, str, request.zzcos.zzceo);
            // zzadv is set to 1 on this path and to 0 on the web view path.
            loader.zzvw.zzadv = 1;
            try {
                // zzvu is cleared before the remote call and set back to true if it throws, after
                // which control falls through to the web view path.
                loader.zzvu = false;
                loader.zzvw.s.zza(poster);
                return;
            } catch (RemoteException e) {
                zzakb.zzd("#007 Could not call remote method.", e);
                loader.zzvu = true;
            }
        }

        zzx clickRecorder = new zzx(loader.zzvw.zzrt, callback,
                request.zzcos.zzcfi);

        try {
            webView = loader.a(request, clickRecorder, callback);
        } catch (zzarg e) {
            zzakb.zzb("Could not obtain webview.", e);

            // The failure goes out through zzakk.zzcrm.post rather than a direct zzb call here,
            // and the listeners are never attached.
            zzakk.zzcrm.post(new WebViewErrorTask(this));

            return;
        }

        webView.setOnTouchListener(new WebTouchListener(this, clickRecorder));
        webView.setOnClickListener(new WebClickListener(this, clickRecorder));
        loader.zzvw.zzadv = 0;

        zzbw adState = loader.zzvw;
        zzbv.zzej();

        zzi currentLoader = loader;

        zzabl loadTask =
                zzabl.zza(loader.zzvw.zzrt, currentLoader, request,
                        loader.zzvw.b, webView, loader.zzwh, loader, options);
        adState.zzacu = loadTask;
    }
}
