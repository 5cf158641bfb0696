package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.graphics.Bitmap;

/**
 * The app a promotion shows: its picture, title, description and package.
 */
public final class PromoteResult {
    /**
     * The bitmap is stored as given, not copied, so later changes to it show here too.
     */
    public final Bitmap bitmap;
    public final String title;
    public final String des;
    public final String pkg;

    public PromoteResult(Bitmap bitmap, String title, String des, String pkg) {
        this.bitmap = bitmap;
        this.title = title;
        this.des = des;
        this.pkg = pkg;
    }
}
