/*
 * Holds a fixed table of 23 five-value equalizer presets and fills a shared, localized name table
 * whose indices match it. allPresets[i] and presetNames[i] describe the same preset, and
 * selectedIndex points into both. presetNames stays null until an EqualizerPresets is constructed.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;

import com.raldeza.music.volume.booster.equalizer.speaker.R;

public final class EqualizerPresets {
    /**
     * Each preset has one value per band, five bands in all; across the table the values range
     * from -15 to 15.
     */
    public static final int[] PRESET_NORMAL = {3, 0, 0, 0, 3};
    public static final int[] PRESET_CLASSICAL = {5, 3, -2, 4, 4};
    public static final int[] PRESET_DANCE = {6, 0, 2, -2, 1};
    public static final int[] PRESET_FLAT = {0, 0, 0, 0, 0};
    public static final int[] PRESET_FOLK = {2, 0, 0, 2, -1};
    public static final int[] PRESET_METAL = {4, 1, 9, 3, 0};
    public static final int[] PRESET_HIPHOP = {5, 3, 0, 1, 3};
    public static final int[] PRESET_JAZZ = {4, 2, -2, 2, 5};
    public static final int[] PRESET_POP = {-1, 2, 5, 1, -2};
    public static final int[] PRESET_ROCK = {5, 3, -1, 3, 5};
    public static final int[] PRESET_RNB = {11, 1, -3, 4, 6};
    public static final int[] PRESET_LATIN = {5, 0, 0, -8, 4};
    public static final int[] PRESET_ACOUSTIC = {8, 4, -1, 0, 0};
    public static final int[] PRESET_PIANO = {1, 3, 1, 6, 4};
    public static final int[] PRESET_ELECTRONIC = {6, 0, 2, 1, 6};
    public static final int[] PRESET_VOCAL_BOOSTER = {-5, 2, 6, 3, -4};
    public static final int[] PRESET_DEEP = {6, 0, 4, 2, -8};
    public static final int[] PRESET_SMALL_ROOM = {-15, 15, 0, -15, -15};
    public static final int[] PRESET_LARGE_ROOM = {15, 15, 15, -15, 15};
    public static final int[] PRESET_MEDIUM_HALL = {-4, 0, 15, 2, -15};
    public static final int[] PRESET_LARGE_HALL = {-3, 0, 15, 15, 15};
    public static final int[] PRESET_PLATE = {0, -15, -12, 7, -1};
    /**
     * Custom starts with the same five values as Plate.
     */
    public static final int[] PRESET_CUSTOM = {0, -15, -12, 7, -1};
    /**
     * The order here is the index contract: position i must match presetNames[i] set in the
     * constructor.
     */
    public static final int[][] allPresets = {PRESET_NORMAL, PRESET_CLASSICAL, PRESET_DANCE, PRESET_FLAT, PRESET_FOLK, PRESET_METAL, PRESET_HIPHOP, PRESET_JAZZ, PRESET_POP, PRESET_ROCK, PRESET_RNB, PRESET_LATIN, PRESET_ACOUSTIC, PRESET_PIANO, PRESET_ELECTRONIC, PRESET_VOCAL_BOOSTER, PRESET_DEEP, PRESET_SMALL_ROOM, PRESET_LARGE_ROOM, PRESET_MEDIUM_HALL, PRESET_LARGE_HALL, PRESET_PLATE, PRESET_CUSTOM};
    /**
     * Static, so every construction replaces the names for all readers.
     */
    public static String[] presetNames;
    /**
     * Shared index into allPresets and presetNames; 0 is Normal.
     */
    public static int selectedIndex = 0;

    public EqualizerPresets(Context context) {
        // 23 entries, matching allPresets.length; adding a preset means changing both tables and
        // this size.
        presetNames = new String[23];
        presetNames[0] = context.getString(R.string.eq_normal);
        presetNames[1] = context.getString(R.string.eq_classical);
        presetNames[2] = context.getString(R.string.eq_dance);
        presetNames[3] = context.getString(R.string.eq_flat);
        presetNames[4] = context.getString(R.string.eq_folk);
        presetNames[5] = context.getString(R.string.eq_metal);
        presetNames[6] = context.getString(R.string.eq_hiphop);
        presetNames[7] = context.getString(R.string.eq_jazz);
        presetNames[8] = context.getString(R.string.eq_pop);
        presetNames[9] = context.getString(R.string.eq_rock);
        presetNames[10] = context.getString(R.string.eq_rnb);
        presetNames[11] = context.getString(R.string.eq_latin);
        presetNames[12] = context.getString(R.string.eq_acoustic);
        presetNames[13] = context.getString(R.string.eq_piano);
        presetNames[14] = context.getString(R.string.eq_electronic);
        presetNames[15] = context.getString(R.string.eq_vocal_booster);
        presetNames[16] = context.getString(R.string.eq_deep);
        // Keys 17 to 22 are the room, hall, plate and custom entries, in the same order as
        // allPresets.
        presetNames[17] = context.getString(R.string.eq_sroom);
        presetNames[18] = context.getString(R.string.eq_lroom);
        presetNames[19] = context.getString(R.string.eq_mhall);
        presetNames[20] = context.getString(R.string.eq_lhall);
        presetNames[21] = context.getString(R.string.eq_plate);
        presetNames[22] = context.getString(R.string.eq_custom);
    }
}
