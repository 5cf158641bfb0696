/*
 * Runs on the owning SessionManager when the activity resumes. It records the resume time, then
 * starts a new session if the config asks for one. Otherwise it cancels both pending tasks and
 * reschedules one of them from the stored session settings.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

final class ActivityResumedTask implements Runnable{
    private final long time;
    private final SessionManager owner;

    ActivityResumedTask(SessionManager sessionManager, long time){
        owner = sessionManager;
        this.time = time;
    }
    @Override
    public final void run(){
        SessionManager sessionManager = owner;
        long time1 = time;
        sessionManager.checkThread();
        sessionManager.checkInitialized();
        sessionManager.getLogger().info.log("Activity resumed, time", Long.valueOf(time1));
        // Stored before any branch so that the matching pause can add the elapsed interval.
        sessionManager.resumedTime = time1;
        if(sessionManager.getConfig().shouldStartNewSession(sessionManager.getUploadManager().getAppId())){
            sessionManager.startSession(sessionManager.getClock().now());
            return;
        }
        sessionManager.cancelRunnerTask.cancel();
        sessionManager.idleTask.cancel();
        // A gap since the last pause longer than sessionTimeout marks the session as active again
        // and clears the accumulated time.
        if(sessionManager.getClock().now() - sessionManager.getSettings().lastPausedTime.get() > sessionManager.getSettings().sessionTimeout.get()){
            sessionManager.getSettings().inSession.set(true);
            sessionManager.getSettings().accumulatedTime.set(0L);
        }
        if(sessionManager.getSettings().inSession.get()){
            // Schedules the remaining session length, clamped at 0. For example, a length of
            // 1800000 with 600000 accumulated gives 1200000.
            sessionManager.cancelRunnerTask.schedule(Math.max(0L, sessionManager.getSettings().sessionLength.get() - sessionManager.getSettings().accumulatedTime.get()));
            return;
        } else {
            // Outside a session the idle task is scheduled for 3600000 minus the accumulated time,
            // never below 0.
            sessionManager.idleTask.schedule(Math.max(0L, 3600000L - sessionManager.getSettings().accumulatedTime.get()));
            return;
        }
    }

}
