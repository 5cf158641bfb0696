// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class zzakk {
    public static final Handler zzcrm = new Handler(Looper.getMainLooper());

    public static String zzcu(String value) {
        return value;
    }
}
