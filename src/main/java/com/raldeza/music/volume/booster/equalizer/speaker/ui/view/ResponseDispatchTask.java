/*
 * Runnable that delivers one ad response to the first matching listener on the zzbc owner's zzvw:
 * a zzoq goes to k after conversion by zzbc.a, otherwise to j; a zzoo goes to k after conversion,
 * otherwise to i; anything else reports code 3 through zzc. Before each delivery zzvu records
 * whether index is not the last position in listeners.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzoo;
import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzov;
import com.google.android.gms.internal.ads.zzpb;

import java.util.List;

public final class ResponseDispatchTask implements Runnable {
    @Override
    public final void run() {
        try {
            // k is checked before j and i, so when k is set it receives the converted zzov for
            // both response types.
            if (response instanceof zzoq && owner.zzvw.k != null) {
                // For example, with three listeners and index 2, zzvu becomes false; with index 0
                // or 1 it becomes true.
                owner.zzvu = index != listeners.size() - 1;
                zzov contentInfo = zzbc.a(response);
                owner.zzvw.k.zza(contentInfo);
                owner.a(contentInfo.zzka());
            } else if (response instanceof zzoq && owner.zzvw.j != null) {
                owner.zzvu = index != listeners.size() - 1;
                zzoq appInfo = (zzoq) response;
                owner.zzvw.j.zza(appInfo);
                owner.a(appInfo.zzka());
            } else if (response instanceof zzoo && owner.zzvw.k != null) {
                owner.zzvu = index != listeners.size() - 1;
                zzov contentInfo = zzbc.a(response);
                owner.zzvw.k.zza(contentInfo);
                owner.a(contentInfo.zzka());
            } else if (response instanceof zzoo && owner.zzvw.i != null) {
                owner.zzvu = index != listeners.size() - 1;
                zzoo interstitialAdInfo = (zzoo) response;
                owner.zzvw.i.zza(interstitialAdInfo);
                owner.a(interstitialAdInfo.zzka());
            } else {
                owner.zzc(3, index != listeners.size() - 1);
            }
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

    private final zzbc owner;

    private final zzpb response;

    private final int index;

    private final List listeners;

    public ResponseDispatchTask(zzbc owner, zzpb response, int index, List listeners) {
        this.owner = owner;
        this.response = response;
        this.index = index;
        this.listeners = listeners;
    }
}
