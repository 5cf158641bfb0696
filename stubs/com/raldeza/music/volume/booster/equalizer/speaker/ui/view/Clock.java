// Stand-in for the measurement service's internals (outside code that can't be had here):
// only the members that the app's ui.view pieces call.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public final class Clock {
    public long now() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
