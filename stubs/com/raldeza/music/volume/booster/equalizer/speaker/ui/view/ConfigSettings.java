// Stand-in for the remote config service's settings (its server can't be had here).
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public final class ConfigSettings {
    public final boolean developerModeEnabled;

    public ConfigSettings(Builder builder) {
        this.developerModeEnabled = builder.developerModeEnabled;
    }

    public static final class Builder {
        boolean developerModeEnabled;
    }
}
