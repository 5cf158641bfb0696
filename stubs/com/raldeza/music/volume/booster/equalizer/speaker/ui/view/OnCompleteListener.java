// Stand-in for the remote config service's completion listener (its server can't be had here).
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
