/*
 * Delayed task that prepares an upload on its UploadManager and logs the start. It then runs the
 * pending tasks of a separately supplied AppManager.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

final class UploadTask extends DelayedTask{
    private final UploadManager owner;
    private final AppManager manager;
    UploadTask(UploadManager uploadManager, ComponentHolder componentHolder, AppManager componentContext){
        super(componentHolder);
        owner = uploadManager;
        manager = componentContext;
    }
    @Override
    public final void runTask(){
        UploadManager manager1 = owner;
        Object component = manager;
        manager1.prepareUpload();
        manager1.getLogger().info.log("Starting upload from DelayedRunnable");
        ((AppManager) (component)).runPendingTasks();
    }

}
