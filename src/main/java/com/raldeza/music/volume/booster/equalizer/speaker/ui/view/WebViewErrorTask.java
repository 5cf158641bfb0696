/*
 * Runnable that reports the parent task's request to its loader through zzb, wrapped in a zzajh
 * with every other argument null.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.android.gms.internal.ads.zzajh;

final class WebViewErrorTask implements Runnable {
    private final WebViewLoadTask task;

    WebViewErrorTask(WebViewLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.loader.zzb(new zzajh(task.request,
                null, null, null, null, null, null, null));
    }
}
