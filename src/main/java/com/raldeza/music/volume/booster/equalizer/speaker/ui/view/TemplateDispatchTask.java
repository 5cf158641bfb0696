/*
 * Runnable that finds, through m.get on the owner's zzvw, the handler for the given template id
 * and passes it the response's zzcoj cast to zzos.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbc;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzos;

public final class TemplateDispatchTask implements Runnable {
    @Override
    public final void run() {
        try {
            // The cast needs zzcoj to be a zzos; any other type throws ClassCastException, while
            // only RemoteException is caught and logged.
            owner.zzvw.m.get(templateId).zzb((zzos) response.zzcoj);
        } catch (RemoteException e) {
            zzakb.zzd("#007 Could not call remote method.", e);
        }
    }

    private final zzbc owner;

    private final String templateId;

    private final zzajh response;

    public TemplateDispatchTask(zzbc owner, String templateId, zzajh response) {
        this.owner = owner;
        this.templateId = templateId;
        this.response = response;
    }
}
