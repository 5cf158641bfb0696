// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzjj;

public class zzbl {
    public static void a(zzbl owner) {
    }

    public static zzjj b(zzbl owner) {
        return new zzjj();
    }

    public void zzg(zzjj request) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
