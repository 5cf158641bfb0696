// Stand-in for the ads service's internals (outside code that can't be had here): only the
// members that the app's ui.view pieces call.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.zzait;

public class zzx {
    public zzx(Context context, zzait callback, String clickUrl) {
    }

    public void recordClick() {
    }
}
