package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;

import java.io.File;

/**
 * Where promotion images live: bundled as drawables or downloaded into the image folder.
 */
public final class FileUtils {
    /**
     * The folder path ends with a separator, so a file name can be appended.
     */
    public static String getImageDir(Context context) {
        File dir = new File(context.getFilesDir(), "promote");
        // The result of mkdirs is ignored; the path is returned even if the folder could not be
        // created.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isBundled(Context context, String fileName) {
        // Only the part before the first dot is looked up, so "promo.banner.png" is checked as
        // drawable "promo".
        String name = fileName.split("\\.")[0];
        // getIdentifier returns 0 when no such drawable exists.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName()) > 0;
    }

    public static boolean isCached(String dir, String fileName) {
        // A directory of that name does not count as cached.
        return new File(dir, fileName).isFile();
    }
}
