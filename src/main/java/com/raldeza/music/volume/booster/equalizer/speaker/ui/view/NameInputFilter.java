package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a genre name on one line: line breaks typed or pasted into the name are dropped.
 */
public class NameInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        if (text.indexOf('\n') < 0 && text.indexOf('\r') < 0) {
            // Returning null keeps the input exactly as typed.
            return null;
        }
        // Pasting "Rock\nMix" inserts "RockMix".
        return text.replace("\n", "").replace("\r", "");
    }
}
