/*
 * Callable that builds a zzch from zzcw of zzbp.c(owner) and from zzbp.d(owner), with false as the
 * third argument, and returns it wrapped in a zzci.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.internal.zzbp;
import com.google.android.gms.internal.ads.zzch;
import com.google.android.gms.internal.ads.zzci;

import java.util.concurrent.Callable;

public final class SignalCallable implements Callable {
    private final zzbp owner;

    public SignalCallable(zzbp owner) {
        this.owner = owner;
    }

    public final Object call() {
        zzch result = zzch.zza(zzbp.c(owner).zzcw, zzbp.d(owner), false);

        return new zzci(result);
    }
}
