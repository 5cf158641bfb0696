// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.internal.ads;

public class zzajh {
    public final zzaji request;
    public Object zzcoj;

    public zzajh(zzaji request, Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.request = request;
    }
}
