package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

/**
 * What a player broadcast tells: the track, whether it plays, who sent it and its audio session.
 */
public class PlaybackState {
    public final TrackInfo trackInfo;
    public final boolean playing;
    public final String pkg;
    public final int sessionId;

    public PlaybackState(TrackInfo trackInfo, boolean playing, String pkg) {
        // The three-argument form stores session 0.
        this(trackInfo, playing, pkg, 0);
    }

    public PlaybackState(TrackInfo trackInfo, boolean playing, String pkg, int sessionId) {
        this.trackInfo = trackInfo;
        this.playing = playing;
        this.pkg = pkg;
        this.sessionId = sessionId;
    }
}
