// Stand-in for the measurement service's internals (outside code that can't be had here):
// only the members that the app's ui.view pieces call.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;

public class AppContext {
    private static AppContext instance;
    public final PackageInfo packageInfo = new PackageInfo();
    final Clock clock = new Clock();
    private final Logger logger = new Logger();
    private final Context context;
    public int componentCount;
    public ServiceConnection serviceConnection;
    private ConnectionRequest connection;

    AppContext(Context context) {
        this.context = context;
    }

    public static synchronized AppContext from(Context context) {
        if (instance == null) {
            instance = new AppContext(context.getApplicationContext());
        }
        return instance;
    }

    public static final class PackageInfo {
        public boolean isEnabled(String packageName) {
            return false;
        }
    }

    public Logger getLogger() {
        return logger;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public void afterInitialize() {
    }

    public boolean isConnected() {
        return connection != null;
    }

    public void connect(ConnectionRequest request) {
        connection = request;
    }

    public void cleanup() {
        connection = null;
    }

    public void invokeService(ComponentName componentName) {
    }
}
