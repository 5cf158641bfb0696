/*
 * Runnable that, if j on the zzbc owner's zzvw is set, passes the zzoq response to j.zza and then
 * hands response.zzka() to owner.a; a RemoteException is logged and not rethrown.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoq;

public final class AppNotifyTask implements Runnable {
    @Override
    public final void run() {
        try {
            if (owner.zzvw.j != null) {
                owner.zzvw.j.zza(response);
                // owner.a runs only after j.zza returns without throwing.
                owner.a(response.zzka());
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

    private final zzbc owner;

    private final zzoq response;

    public AppNotifyTask(zzbc owner, zzoq response) {
        this.owner = owner;
        this.response = response;
    }
}
