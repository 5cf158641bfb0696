/*
 * Concatenates every part in argument order; a null part appends as the text "null", as
 * StringBuilder does.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

/**
 * Joins text parts in order, without separators.
 */
public final class TextJoiner {
    public static String join(CharSequence... parts) {
        StringBuilder builder = new StringBuilder();
        for (CharSequence part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
