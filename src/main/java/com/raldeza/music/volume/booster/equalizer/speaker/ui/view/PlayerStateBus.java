/*
 * Holds a process-wide list of listeners for playback-state changes. The single instance is
 * created on the first getInstance call.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.ArrayList;
import java.util.List;

public final class PlayerStateBus {
    public List<Listener> listeners = new ArrayList();
    private static PlayerStateBus instance;

    public interface Listener {
        void onPlayerStateChanged(PlaybackState playbackState);
    }

    public static PlayerStateBus getInstance() {
        if (instance == null) {
            instance = new PlayerStateBus();
        }
        return instance;
    }
}
