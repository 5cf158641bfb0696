/*
 * Same steps as ContentDispatchTask, but on a zzbc owner: when k on zzvw is non-null, the zzov
 * response goes to k.zza and then response.zzka() goes to owner.a, with any RemoteException
 * logged.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzov;

public final class ContentNotifyTask implements Runnable {
    @Override
    public final void run() {
        try {
            if (owner.zzvw.k != null) {
                owner.zzvw.k.zza(response);
                // Reached only if k.zza did not throw.
                owner.a(response.zzka());
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

    private final zzbc owner;

    private final zzov response;

    public ContentNotifyTask(zzbc owner, zzov response) {
        this.owner = owner;
        this.response = response;
    }
}
