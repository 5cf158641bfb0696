/*
 * Callable whose result is whatever zzaa().zza returns on b of the host's zzvw, given zzrt from
 * the same zzvw.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.internal.zzd;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    private final zzd host;

    public ServiceCallable(zzd host) {
        this.host = host;
    }

    public final Object call() {
        return host.zzvw.b.zzaa().zza(host.zzvw.zzrt);
    }
}
