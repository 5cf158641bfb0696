// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzov;
import com.google.android.gms.internal.ads.zzpb;

public class zzbc extends zzq {
    public static zzov a(zzpb response) {
        return new zzov();
    }

    public void zzc(int errorCode, boolean more) {
    }
}
