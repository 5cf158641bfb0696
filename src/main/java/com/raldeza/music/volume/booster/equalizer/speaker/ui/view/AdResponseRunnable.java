/*
 * Runnable that hands its stored request back to the zzi handler's zzb, wrapped in a new zzajh.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;

public final class AdResponseRunnable implements Runnable {
    private final zzi loader;

    private final zzaji request;

    public AdResponseRunnable(zzi handler, zzaji request) {
        loader = handler;
        this.request = request;
    }

    @Override
    public final void run() {
        zzi loader = this.loader;
        zzaji request = this.request;

        // Only the request slot of the zzajh is filled; its seven other constructor arguments are
        // passed as null.
        loader.zzb(new zzajh(request, null, null, null, null, null, null, null));
    }
}
