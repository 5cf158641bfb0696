package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.raldeza.music.volume.booster.equalizer.speaker.R;

/**
 * Names under which the custom views reach their styleables; each points at R.
 */
public final class ViewStyleables {
    public static final class LedStyleable {
        public static final int[] LedView = R.styleable.LedView;
    }
}
