// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.internal.ads;

public class zzaji {
    public final Options zzcgs = new Options();
    public final Response zzcos = new Response();

    public static final class Options {
        public String zzcdi;
    }

    public static final class Response {
        public boolean zzcez;
        public String zzbyq;
        public String zzceo;
        public String zzcfi;
    }
}
