/*
 * Runnable that, if i on the zzq owner's zzvw is set, passes the zzoo response to i.zza and then
 * gives response.zzka() to owner.a; a RemoteException is logged, not rethrown.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoo;

public final class InterstitialDispatchTask implements Runnable {
    @Override
    public final void run() {
        try {
            if (owner.zzvw.i != null) {
                owner.zzvw.i.zza(response);
                // Runs only after i.zza returns normally.
                owner.a(response.zzka());
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

    private final zzq owner;

    private final zzoo response;

    public InterstitialDispatchTask(zzq owner, zzoo response) {
        this.owner = owner;
        this.response = response;
    }
}
