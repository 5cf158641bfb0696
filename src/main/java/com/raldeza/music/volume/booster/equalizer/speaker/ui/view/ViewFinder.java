/*
 * Each method hands its arguments unchanged to butterknife's Utils, so a failed lookup behaves as
 * butterknife's own. findView goes through the required lookup, the same as
 * findRequiredViewAsType; only findOptionalView uses the optional one.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the *_ViewBinding classes, handed on to butterknife's own helpers.
 */
public final class ViewFinder {
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findView(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findOptionalView(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    /**
     * The view is already found here; id and who only go into the message if the cast fails.
     */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
