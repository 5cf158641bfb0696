// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzait;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzaji;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzarg;

public class zzi extends zza {
    public Object zzwh;

    public void zzb(zzajh response) {
    }

    public void b(zzaqw webView) {
    }

    public zzaqw a(zzaji request, zzx clickRecorder, zzait callback) throws zzarg {
        throw new zzarg();
    }
}
