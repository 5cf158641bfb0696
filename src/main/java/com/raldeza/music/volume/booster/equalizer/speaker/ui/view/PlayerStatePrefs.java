/*
 * A singleton over the "controler_center_preference" SharedPreferences file. It rebuilds a
 * PlaybackState from the stored player keys. backupSession and restoreSession move the current
 * session id and package name to the "old_" keys and back.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.content.SharedPreferences;

public final class PlayerStatePrefs {
    private static PlayerStatePrefs instance;
    public SharedPreferences prefs;

    private PlayerStatePrefs(Context context) {
        prefs = context.getSharedPreferences("controler_center_preference", Context.MODE_PRIVATE);
    }

    /**
     * The first call's context builds the instance; contexts passed later are ignored.
     */
    public static PlayerStatePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerStatePrefs(context);
        }
        return instance;
    }

    /**
     * Returns null when "player_pkg_name" has never been stored, even if other keys are present.
     */
    public final PlaybackState loadPlayerState() {
        TrackInfo trackInfo = null;

        if (prefs.contains("player_pkg_name")) {
            int sessionId = prefs.getInt("player_session", 0);
            // The package name tied to the session wins; "player_pkg_name" is the fallback.
            String pkgName = prefs.getString("player_sessionid_pkg_name", null);

            if (pkgName == null) {
                pkgName = prefs.getString("player_pkg_name", null);
            }

            boolean isPlaying = prefs.getBoolean("player_state", false);
            String title = prefs.getString("track_title", null);
            String artist = prefs.getString("track_artist", null);
            long albumId = prefs.getLong("track_album_id", 0);

            // A TrackInfo is built only when a title or an artist exists; otherwise the state
            // carries null track info.
            if (title != null || artist != null) {
                trackInfo = new TrackInfo(albumId, artist, title);
            }

            return new PlaybackState(trackInfo, isPlaying, pkgName, sessionId);
        }

        return null;
    }

    public final int getSessionId() {
        return prefs.getInt("player_session", 0);
    }

    public final String getSessionPkgName() {
        return prefs.getString("player_sessionid_pkg_name", null);
    }

    /**
     * Copies the current pair to the "old_" keys, then clears it, so afterwards getSessionPkgName
     * returns null and getSessionId returns 0. putString with null removes the key, and commit
     * writes synchronously.
     */
    public final void backupSession() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("old_sessionId_pkgName", this.prefs.getString("player_sessionid_pkg_name", null));
        editor.putInt("old_sessionId", this.prefs.getInt("player_session", 0));
        editor.putString("player_sessionid_pkg_name", null);
        editor.putInt("player_session", 0);
        editor.commit();
    }

    /**
     * Copies the saved pair back; the "old_" keys are left in place, so a second restore gives the
     * same result.
     */
    public final void restoreSession() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("player_sessionid_pkg_name", this.prefs.getString("old_sessionId_pkgName", null));
        editor.putInt("player_session", this.prefs.getInt("old_sessionId", 0));
        editor.commit();
    }
}
