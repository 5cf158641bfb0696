// Stand-in for the remote config service (its server can't be had here). Fetched values come from
// a local Java properties file named by the system property "remote.config.file", so a run can
// point it at a file of its own; activateFetched makes the last fetch the values getString reads.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.internal.config.zzv;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class RemoteConfigManager {
    private static RemoteConfigManager instance;

    public final ReadWriteLock settingsLock = new ReentrantReadWriteLock();
    public final SettingsHolder settingsHolder = new SettingsHolder();
    public final String fetchParams = System.getProperty("remote.config.file");
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public static final class SettingsHolder {
        private boolean developerMode;

        public boolean isDeveloperModeEnabled() {
            return developerMode;
        }

        public void zza(boolean developerMode) {
            this.developerMode = developerMode;
        }
    }

    public void onDeveloperModeChanged() {
    }

    public Task<Void> fetch(zzv request) {
        if (request.source == null) {
            return new Task<>(false);
        }
        try (InputStream in = new FileInputStream(request.source);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Properties values = new Properties();
            values.load(reader);
            fetched = values;
            return new Task<>(true);
        } catch (IOException e) {
            return new Task<>(false);
        }
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        return key == null ? "" : active.getProperty(key, "");
    }
}
