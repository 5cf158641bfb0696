// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzjj;

public class zza extends zzd {
    public zzbl zzvv;

    public boolean zzc(zzjj request) {
        return false;
    }

    public void zzb(zzjj request) {
    }
}
