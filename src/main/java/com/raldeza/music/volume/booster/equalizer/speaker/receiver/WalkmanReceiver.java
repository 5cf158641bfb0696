/*
 * Maps Sony Walkman playback-control actions to playback state: a track start means playing, a
 * skip reuses the stored play state, and pause, completion or any other action means paused. Track
 * info comes from upper-case extras and is kept when neither artist nor track is sent. The stored
 * player session is restored only while playing and with no session id saved.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStateBus;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStatePrefs;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

public class WalkmanReceiver extends MusicReceiver {
    public WalkmanReceiver() {
        super("com.sonyericsson.music", "Walkman Sony SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String action, Bundle bundle) {
        boolean isPlaying;
        // The action must be non-null, since equals is called on it.
        if (action.equals("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED")) {
            isPlaying = true;
        } else if (!action.equals("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED") && !action.equals("com.sonyericsson.music.TRACK_COMPLETED") && action.equals("com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED")) {
            // A skip keeps whatever play state was last stored
            PlaybackState storedState = PlayerStatePrefs.getInstance(this.context).loadPlayerState();
            // Only the skip action reaches this branch. With no stored state it counts as paused;
            // a stored state with playing true yields true.
            isPlaying = storedState != null && storedState.playing;
        } else {
            isPlaying = false;
        }
        String artist = bundle.getString("ARTIST_NAME");
        String track = bundle.getString("TRACK_NAME");
        // Read as an int; a missing id gives 0.
        int albumId = bundle.getInt("ALBUM_ID");
        if (!(artist == null && track == null)) {
            this.trackInfo = new TrackInfo(albumId, artist, track);
        }
        if (isPlaying && PlayerStatePrefs.getInstance(this.context).getSessionId() == 0) {
            PlayerStatePrefs instance = PlayerStatePrefs.getInstance(this.context);
            instance.restoreSession();
            for (PlayerStateBus.Listener listener : PlayerStateBus.getInstance().listeners) {
                if (listener != null) {
                    instance.getSessionId();
                    instance.getSessionPkgName();
                }
            }
        }
        return new PlaybackState(this.trackInfo, isPlaying, this.appName);
    }
}
