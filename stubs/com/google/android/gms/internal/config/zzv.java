// Stand-in for the remote config service's fetch request (its server can't be had here): it
// names the local file the stand-in fetch reads.
package com.google.android.gms.internal.config;

public final class zzv {
    public final String source;

    public zzv(String source) {
        this.source = source;
    }
}
