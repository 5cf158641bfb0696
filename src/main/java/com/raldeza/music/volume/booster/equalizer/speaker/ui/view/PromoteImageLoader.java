/*
 * loadImage fetches one URL into the image folder and returns true only for a fresh, complete
 * download. downloadAll runs it for each item of a config, one after another, blocking the calling
 * thread.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads promotion images over HTTP into the image folder, skipping those already there.
 */
public final class PromoteImageLoader {
    public static boolean loadImage(Context context, String url, String fileName) {
        String dir = FileUtils.getImageDir(context);
        // Bundled drawables and files already present are skipped, so a second run downloads only
        // what is missing.
        if (url == null || fileName == null || FileUtils.isBundled(context, fileName) || FileUtils.isCached(dir, fileName)) {
            return false;
        }
        File target = new File(dir, fileName);
        // Bytes go to a .part file first (for example, ad.png.part) and are renamed afterwards, so
        // isCached never sees a half-written file.
        File partial = new File(dir, fileName + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for every read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return partial.renameTo(target);
        } catch (Exception e) {
            // On any failure, the partial file is removed so the next run starts over.
            partial.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void downloadAll(Context context, PromoteConfig config) {
        List<PromoteConfig.PromoteItem> items = config.getPromoteList();
        if (items == null) {
            return;
        }
        for (PromoteConfig.PromoteItem item : items) {
            loadImage(context, item.getImage(), item.getFileName());
        }
    }
}
