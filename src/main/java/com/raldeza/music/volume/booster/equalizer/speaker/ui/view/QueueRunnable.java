/*
 * Runnable that checks that the AppManager is initialized and not destroyed. It appends the
 * wrapped task to the manager's pending list, creating the list on first use, and then runs the
 * pending tasks.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.ArrayList;

final class QueueRunnable
        implements Runnable
{
    /**
     * manager that queues and runs the task
     * */
    private final AppManager processor;
    /**
     * task to queue
     * */
    private final Runnable task;

    QueueRunnable(AppManager processor, Runnable task)
    {
        this.processor = processor;
        this.task = task;
    }

    @Override
    public final void run()
    {
        processor.checkInitialized();
        AppManager componentProcessor = processor;
        Runnable ok = task;
        componentProcessor.ensureNotDestroyed();
        if(componentProcessor.pendingTasks == null)
            componentProcessor.pendingTasks = new ArrayList();
        componentProcessor.pendingTasks.add(ok);
        processor.runPendingTasks();
    }
}
