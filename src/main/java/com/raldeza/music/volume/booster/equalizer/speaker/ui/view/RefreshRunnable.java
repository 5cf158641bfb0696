/*
 * Runnable that calls zzb on the zzq owner with the value zzq.a(owner) returns when the run
 * starts.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.internal.zzq;

public final class RefreshRunnable implements Runnable {
    private final zzq owner;

    public RefreshRunnable(zzq owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.zzb(zzq.a(owner));
    }
}
