/*
 * Holds an album id, artist and title, each set once by the constructor and never changed.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

/**
 * The track a player reports.
 */
public class TrackInfo {
    public final long albumId;
    public final String artist;
    public final String title;

    public TrackInfo(long albumId, String artist, String title) {
        this.albumId = albumId;
        this.artist = artist;
        this.title = title;
    }
}
