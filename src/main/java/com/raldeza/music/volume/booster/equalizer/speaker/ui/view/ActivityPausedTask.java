/*
 * Runs on the owning SessionManager when the activity pauses. After the thread and initialization
 * checks, it cancels the scheduled cancel-runner and idle tasks. It then adds the time since the
 * last resume to the stored accumulated time.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

final class ActivityPausedTask implements Runnable{
    private final long time;
    private final SessionManager owner;

    ActivityPausedTask(SessionManager sessionManager, long time){
        owner = sessionManager;
        this.time = time;
    }
    @Override
    public final void run(){
        SessionManager sessionManager = owner;
        long time1 = time;
        sessionManager.checkThread();
        sessionManager.checkInitialized();
        sessionManager.cancelRunnerTask.cancel();
        sessionManager.idleTask.cancel();
        sessionManager.getLogger().info.log("Activity paused, time", Long.valueOf(time1));
        // A resumedTime of 0 means no resume was recorded, so nothing is added. For example,
        // resumed at 1000 and paused at 4000 adds 3000.
        if(sessionManager.resumedTime != 0L)
            sessionManager.getSettings().accumulatedTime.set(sessionManager.getSettings().accumulatedTime.get() + (time1 - sessionManager.resumedTime));

    }

}
