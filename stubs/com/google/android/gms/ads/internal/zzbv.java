// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.CookieManager;

public final class zzbv {
    public static Cookies zzem() {
        return new Cookies();
    }

    public static void zzek() {
    }

    public static void zzej() {
    }

    public static final class Cookies {
        public CookieManager zzax(Context context) {
            return null;
        }
    }
}
