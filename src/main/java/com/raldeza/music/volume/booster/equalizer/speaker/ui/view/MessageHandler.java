/*
 * zzv handler that casts the target it receives to a zzaqw and passes it to loader.b, ignoring the
 * map argument.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzaqw;

import java.util.Map;

public final class MessageHandler implements zzv {
    private final zzi loader;

    public MessageHandler(zzi loader) {
        this.loader = loader;
    }

    public final void zza(Object target, Map map) {
        // Throws ClassCastException if target is not a zzaqw.
        zzaqw webView = (zzaqw) target;

        loader.b(webView);
    }
}
