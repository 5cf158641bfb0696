package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.content.pm.PackageManager;

import com.raldeza.music.volume.booster.equalizer.speaker.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Cross-promotion helpers: whether promotion is on, the stored config, installed apps, and the
 * config that ships with the app.
 */
public final class AnalyticsHelper {
    /**
     * Promotion is on unless the "promote_enabled" preference turns it off.
     */
    public static boolean isEnabled(Context context) {
        // With no stored value, promotion counts as on.
        return PrefsHelper.getBoolean(context, "promote_enabled", true);
    }

    /**
     * The saved config, or null while none was saved or it does not parse.
     */
    static PromoteConfig getPromoteConfig(Context context) {
        String json = PromoteStore.getConfig(context);
        if (json == null) {
            return null;
        }
        try {
            // Gson reports malformed JSON as a RuntimeException, so a broken config reads as null,
            // the same as no config.
            return new GsonHelper().fromJson(json, PromoteConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String pkg) {
        // A null package counts as not installed.
        if (pkg == null) {
            return false;
        }
        try {
            // Flags 0 ask for nothing extra; the call only tests that the package exists.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This only writes a log line.
     */
    public static void sendReport() {
        AppLogger.info("promotion report");
    }

    /**
     * The raw file is read whole and decoded as UTF-8. A read failure returns "", so callers
     * cannot tell a failure from an empty file.
     */
    public static String getDefaultConfig(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.promote_config)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }
}
