// Stand-in for the remote config service's task (its server can't be had here): the stand-in
// fetch completes at once, so listeners run as soon as they are added.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

public final class Task<T> {
    private final boolean successful;

    Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs the listener at once on the calling thread, unlike Play services Task, which posts
        // it to the main thread.
        listener.onComplete(this);
        return this;
    }
}
