package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

/**
 * enum class which represents different button type
 *
 * */
public enum ButtonType {

    /**
     * Callers may rely on the declared order of these values.
     */
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
