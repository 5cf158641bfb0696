package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

/**
 * A named genre with five band values, stored as JSON in the preferences.
 */
public class CustomGenre {
    /**
     * Gson uses the field names as JSON keys, so renaming a field loses that value in genres saved
     * earlier.
     */
    public String name;
    public int band0;
    public int band1;
    public int band2;
    public int band3;
    public int band4;

    public CustomGenre(String name, int band0, int band1, int band2, int band3, int band4) {
        this.name = name;
        this.band0 = band0;
        this.band1 = band1;
        this.band2 = band2;
        this.band3 = band3;
        this.band4 = band4;
    }
}
