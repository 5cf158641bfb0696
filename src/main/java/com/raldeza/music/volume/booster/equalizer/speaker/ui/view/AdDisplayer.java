/*
 * Callback that tries to show an ad and returns whether it did.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public abstract interface AdDisplayer {
    boolean show();
}
