/*
 * Click listener that records a click on the zzx recorder and then, when the parent
 * WebViewLoadTask has a callback, calls its zzpi.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.view.View;

import com.google.android.gms.ads.internal.zzx;

final class WebClickListener implements View.OnClickListener {
    private final zzx recorder;
    private final WebViewLoadTask parent;
    WebClickListener(WebViewLoadTask parent, zzx recorder) {
        this.parent = parent;
        this.recorder = recorder;
    }

    @Override
    public final void onClick(View v) {
        recorder.recordClick();

        if (parent.callback != null) {
            parent.callback.zzpi();
        }
    }
}
