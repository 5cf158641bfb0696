// Stand-in for the analytics service's logger (not rebuilt here): it records what it is given.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.ArrayList;
import java.util.List;

public final class AppLogger {
    public static boolean enabled = true;
    public static final List<String> messages = new ArrayList<>();

    public static void info(String message) {
        messages.add(message);
    }

    public static void error(String message, Throwable error) {
        messages.add(message + error);
    }
}
