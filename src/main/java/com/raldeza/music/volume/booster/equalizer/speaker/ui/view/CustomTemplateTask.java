/*
 * Runnable that reads the ad's custom template id, looks up the handler for that id through m.get
 * on the owner's zzvw, and passes the ad to that handler's zzb.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzqs;

public final class CustomTemplateTask implements Runnable {
    private final zzbc owner;

    private final zzqs ad;

    public CustomTemplateTask(zzbc owner, zzqs ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            String customTemplateId = ad.getCustomTemplateId();

            owner.zzvw.m.get(customTemplateId).zzb(ad);
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }
}
