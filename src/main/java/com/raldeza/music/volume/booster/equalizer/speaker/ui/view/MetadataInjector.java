/*
 * zzht that copies zzcdi from the stored request's zzcgs into the zzanh field of each zzii it
 * receives.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzii;

public final class MetadataInjector implements zzht {
    private final zzaji request;

    public MetadataInjector(zzaji request) {
        this.request = request;
    }

    public final void zza(zzii request) {
        // The parameter shadows the field, so this.request is the stored zzaji.
        request.zzanh = this.request.zzcgs.zzcdi;
    }
}
