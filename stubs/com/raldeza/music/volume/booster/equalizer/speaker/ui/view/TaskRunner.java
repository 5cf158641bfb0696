// Stand-in for the analytics service's background runner (not rebuilt here): runs each task on
// one worker thread, in order.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "analytics");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
