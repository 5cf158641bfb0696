/*
 * Runnable that calls AppManager.prepare on the given manager and then starts it, in that order.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

final class LaunchTask implements Runnable{
    private final ContextHolder task;
    private final AppManager app;
    LaunchTask(AppManager app, ContextHolder task){
        this.app = app;
        this.task = task;
    }
    @Override
    public final void run(){
        AppManager.prepare(app);
        app.start();
    }

}
