// Stand-in for the measurement service's internals (outside code that can't be had here):
// only the members that the app's ui.view pieces call.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppManager {
    private static AppManager instance;
    public final AppContext appContext;
    public int componentCount;
    public int initializedCount;
    public List<Runnable> pendingTasks;
    private final List<Runnable> taskQueue = new ArrayList<>();

    AppManager(AppContext appContext) {
        this.appContext = appContext;
    }

    public static synchronized AppManager from(Context context) {
        if (instance == null) {
            instance = new AppManager(AppContext.from(context));
        }
        return instance;
    }

    public static void prepare(AppManager app) {
    }

    public void start() {
    }

    public List<Runnable> getTaskQueue() {
        return taskQueue;
    }

    public Logger getLogger() {
        return appContext.getLogger();
    }

    public UploadHelper getUploadHelper() {
        return new UploadHelper();
    }

    public SessionHelper getSessionHelper() {
        return new SessionHelper();
    }

    public AlarmManager getAlarmManager() {
        return new AlarmManager();
    }

    public AppInfo getAppInfo(AppRequest request) {
        return null;
    }

    public void checkInitialized() {
    }

    public void ensureNotDestroyed() {
    }

    public void runPendingTasks() {
        if (pendingTasks != null) {
            List<Runnable> tasks = pendingTasks;
            pendingTasks = null;
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    public void deliverResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
    }

    public void deliverResponse(int status, Throwable error, byte[] body, String tag) {
    }
}
