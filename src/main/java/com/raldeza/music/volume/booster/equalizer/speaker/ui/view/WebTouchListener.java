/*
 * Touch listener that repeats WebClickListener's steps on each touch event it receives, so one
 * gesture can record more than one click.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzx;

final class WebTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        recorder.recordClick();

        if (parent.callback != null) {
            parent.callback.zzpi();
        }

        // Returning false leaves the event unconsumed, so the view's click handling, including
        // WebClickListener, still runs.
        return false;
    }

    private final zzx recorder;
    private final WebViewLoadTask parent;
    WebTouchListener(WebViewLoadTask parent, zzx recorder) {
        this.parent = parent;
        this.recorder = recorder;
    }
}
