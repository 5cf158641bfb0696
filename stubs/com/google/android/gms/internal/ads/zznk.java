// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.internal.ads;

public final class zznk {
    public static final zzna<Boolean> zzbdj = new zzna<>(false);
    public static final zzna<Long> zzbdb = new zzna<>(1000L);
    public static final zzna<String> zzbcw = new zzna<>("gmsg://loadError");
    public static final zzna<String> zzbcx = new zzna<>("gmsg://click");
    public static final zzna<String> zzbcy = new zzna<>("gmsg://loaded");
}
