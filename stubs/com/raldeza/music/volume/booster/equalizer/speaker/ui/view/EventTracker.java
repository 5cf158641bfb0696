// Stand-in for the analytics service's event API (not rebuilt here): it records each event it is
// given, so a run can see which clicks were reported.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class EventTracker {
    public static final List<String> events = new ArrayList<>();

    public static void logEvent(Context context, String event, String value) {
        events.add(event + "=" + value);
    }
}
