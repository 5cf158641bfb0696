/*
 * Runnable that retries an ad request on a weakly held view: it calls zzbl.a on the owner, then
 * sends the request from zzbl.b to zzb when zzc accepts it, or logs and passes it to zzvv.zzg when
 * zzc rejects it.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzbl;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzjj;

import java.lang.ref.WeakReference;

public final class AdRefreshTask implements Runnable {
    @Override
    public final void run() {
        zzbl.a(owner);
        // The view is held weakly, so get() returns null once it is collected, and the run then
        // does nothing more.
        zza adView = (zza) viewRef.get();

        if (adView != null) {
            zzjj adRequest = zzbl.b(owner);

            if (adView.zzc(adRequest)) {
                adView.zzb(adRequest);
            } else {
                zzakb.zzdj("Ad is not visible. Not refreshing ad.");
                adView.zzvv.zzg(adRequest);
            }
        }
    }

    private final zzbl owner;

    private final WeakReference viewRef;

    public AdRefreshTask(zzbl owner, WeakReference viewRef) {
        this.owner = owner;
        this.viewRef = viewRef;
    }
}
