/*
 * Turns PowerAmp broadcasts into playback state, ignoring any broadcast whose source extra is not
 * PowerAmp's own package. Track info is kept from earlier broadcasts when neither artist nor track
 * is sent. The stored player session is restored only when playback is reported and no session id
 * has been saved yet.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.receiver;

import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStateBus;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStatePrefs;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TrackInfo;

public class PowerAmpReceiver extends MusicReceiver {
    public PowerAmpReceiver() {
        super("com.maxmpz.audioplayer", "PowerAmp SongPlayer");
    }

    @Override
    public final PlaybackState parseState(String action, Bundle bundle) {
        String source = bundle.getString("com.maxmpz.audioplayer.source");
        if (source == null || !source.equals("com.maxmpz.audioplayer")) {
            // A null result means the broadcast did not come from PowerAmp, so callers must handle
            // null.
            return null;
        }
        boolean isPlaying = bundle.getBoolean("playing");
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        long albumId = bundle.getLong("albumId");
        if (!(artist == null && track == null)) {
            this.trackInfo = new TrackInfo(albumId, artist, track);
        }
        // The restore is skipped once a non-zero session id is stored, so repeated playing
        // broadcasts do not reload it each time.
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
