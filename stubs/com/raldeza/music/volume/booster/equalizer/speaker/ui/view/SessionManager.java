// Stand-in for the measurement service's internals (outside code that can't be had here):
// only the members that the app's ui.view pieces call.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public class SessionManager extends InitializableComponent {
    public final DelayedTask cancelRunnerTask;
    public final DelayedTask idleTask;
    public long resumedTime;
    private final Settings settings = new Settings();
    private final Config config = new Config();

    SessionManager(AppManager app) {
        super(app);
        cancelRunnerTask = new SyncTask(this, this);
        idleTask = new FlushTask(this, this);
    }

    @Override
    protected boolean onInitialize() {
        return false;
    }

    public Settings getSettings() {
        return settings;
    }

    public Config getConfig() {
        return config;
    }

    public void startSession(long time) {
        settings.inSession.set(true);
    }

    public void syncSession(long time) {
    }

    public void flushSession() {
    }

    public static final class Config {
        public boolean shouldStartNewSession(String appId) {
            return false;
        }
    }

    public static final class Settings {
        public final LongValue accumulatedTime = new LongValue(0);
        public final LongValue lastPausedTime = new LongValue(0);
        public final LongValue sessionTimeout = new LongValue(1800000L);
        public final LongValue sessionLength = new LongValue(3600000L);
        public final BooleanValue inSession = new BooleanValue();
    }

    public static final class LongValue {
        private long value;

        LongValue(long value) {
            this.value = value;
        }

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    public static final class BooleanValue {
        private boolean value;

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }
}
