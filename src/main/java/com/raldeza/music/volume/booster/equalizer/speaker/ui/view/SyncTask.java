/*
 * Delayed task that, after the owner's thread check, syncs the owning SessionManager's session at
 * the clock's current time.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import androidx.annotation.WorkerThread;

final class SyncTask extends DelayedTask{
    private final SessionManager owner;

    SyncTask(SessionManager sessionManager, ComponentHolder componentHolder){
        super(componentHolder);
        owner = sessionManager;
    }
    @Override
    @WorkerThread
    public final void runTask(){
        owner.checkThread();
        owner.syncSession(owner.getClock().now());
    }

}
