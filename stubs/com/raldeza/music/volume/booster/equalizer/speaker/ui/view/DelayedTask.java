// Stand-in for the measurement service's internals (outside code that can't be had here):
// only the members that the app's ui.view pieces call.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public abstract class DelayedTask {
    private final ComponentHolder holder;
    private long scheduledDelay = -1;

    DelayedTask(ComponentHolder holder) {
        this.holder = holder;
    }

    public abstract void runTask();

    public void schedule(long delay) {
        scheduledDelay = delay;
    }

    public void cancel() {
        scheduledDelay = -1;
    }
}
