/*
 * Forwards each touch event to whatever zzbp.b(owner) returns, and skips the event when that is
 * null.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.zzbp;

public final class AdTouchListener implements View.OnTouchListener {
    private final zzbp owner;

    public AdTouchListener(zzbp owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (zzbp.b(owner) != null) {
            zzbp.b(owner).zza(event);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
