// Stand-in for the measurement service's internals (outside code that can't be had here):
// only the members that the app's ui.view pieces call.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public final class Logger {
    public final Channel info = new Channel();
    public final Channel warn = new Channel();
    public final Channel error = new Channel();
    public final Channel debug = new Channel();

    public static final class Channel {
        public void log(String message) {
        }

        public void log(String message, Object value) {
        }
    }
}
