// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzjj;

public class zzq extends zzi {
    public static zzjj a(zzq owner) {
        return new zzjj();
    }
}
