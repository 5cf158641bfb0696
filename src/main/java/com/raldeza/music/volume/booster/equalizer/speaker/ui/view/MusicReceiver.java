/*
 * Base receiver for player broadcasts. onReceive turns an intent into a PlaybackState through
 * parseState, which subclasses may override, writes that state into PlayerStatePrefs, and then
 * calls each PlayerStateBus listener synchronously on the receiving thread.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the player receivers: parses a player broadcast, stores the state under
 * PlayerStatePrefs' keys and tells every PlayerStateBus listener.
 */
public class MusicReceiver extends BroadcastReceiver {
    public final String playerPackage;
    public final String appName;
    public Context context;
    /**
     * Kept between broadcasts on the same receiver object, so a later state can reuse the last
     * track.
     */
    public TrackInfo trackInfo;

    public MusicReceiver(String playerPackage, String appName) {
        this.playerPackage = playerPackage;
        this.appName = appName;
    }

    /**
     * The common broadcast form: "playing", "artist", "track" and "albumId". A broadcast with
     * neither artist nor track keeps the last track.
     */
    public PlaybackState parseState(String action, Bundle extras) {
        String artist = extras.getString("artist");
        String track = extras.getString("track");
        if (artist != null || track != null) {
            // A missing albumId reads as 0, and a missing artist or track stays null.
            trackInfo = new TrackInfo(extras.getLong("albumId"), artist, track);
        }
        // The state's pkg is filled with appName, not playerPackage; a missing playing flag reads
        // as false.
        return new PlaybackState(trackInfo, extras.getBoolean("playing"), appName);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // An empty Bundle replaces absent extras, so parseState never receives null.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        PlaybackState state = parseState(intent.getAction(), extras);
        // A null state from an overriding parseState skips both the write and the listeners.
        if (state == null) {
            return;
        }
        PlayerStatePrefs.getInstance(context).prefs.edit()
                .putString("player_pkg_name", state.pkg)
                .putBoolean("player_state", state.playing)
                .putString("track_title", state.trackInfo != null ? state.trackInfo.title : null)
                .putString("track_artist", state.trackInfo != null ? state.trackInfo.artist : null)
                .putLong("track_album_id", state.trackInfo != null ? state.trackInfo.albumId : 0)
                .apply();
        for (PlayerStateBus.Listener listener : PlayerStateBus.getInstance().listeners) {
            listener.onPlayerStateChanged(state);
        }
    }
}
