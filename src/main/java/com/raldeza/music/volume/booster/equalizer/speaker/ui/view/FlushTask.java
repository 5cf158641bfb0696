/*
 * Delayed task whose runTask asks the owning SessionManager to flush its session, marked to run on
 * a worker thread.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import androidx.annotation.WorkerThread;

final class FlushTask extends DelayedTask{
    private final SessionManager owner;
    FlushTask(SessionManager sessionManager, ComponentHolder componentHolder){
        super(componentHolder);
        owner = sessionManager;
    }
    @Override
    @WorkerThread
    public final void runTask(){
        owner.flushSession();
    }

}
