// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.internal.ads;

public final class zzakb {
    public static void zzdj(String message) {
    }

    public static void zzd(String message, Throwable error) {
    }

    public static void zzb(String message, Throwable error) {
    }
}
