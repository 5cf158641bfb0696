// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzabl {
    public static zzabl zza(Context context, Object loader, zzaji request, Object services, zzaqw webView,
                            Object settings, Object listener, zznx options) {
        return new zzabl();
    }
}
