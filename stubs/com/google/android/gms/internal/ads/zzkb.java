// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.internal.ads;

public final class zzkb {
    private static final zzkb INSTANCE = new zzkb();

    public static zzkb zzik() {
        return INSTANCE;
    }

    public <T> T zzd(zzna<T> key) {
        return key.defaultValue;
    }
}
