package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the promotion config and the indexes of the apps already shown.
 */
public final class PromoteStore {
    /**
     * The slots: enter, insert, banner, icon1, exit and custom.
     */
    public static final int[] promoteTypes = {0, 1, 2, 3, 4, 5};

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("promote_preference", Context.MODE_PRIVATE);
    }

    public static void saveConfig(Context context, String config) {
        // commit() writes before returning, so a read right after sees the new config; its success
        // flag is ignored.
        prefs(context).edit().putString("promote_config", config).commit();
    }

    static String getConfig(Context context) {
        // Null until a config has been saved.
        return prefs(context).getString("promote_config", null);
    }

    public static String getShownIndexes(Context context) {
        // An empty string, not null, until indexes are first set, so callers can split it without
        // a null check.
        return prefs(context).getString("shown_indexes", "");
    }

    public static void setShownIndexes(Context context, String indexes) {
        prefs(context).edit().putString("shown_indexes", indexes).commit();
    }
}
