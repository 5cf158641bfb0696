package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import io.reactivex.functions.Consumer;

/**
 * Receives each permission result of a request; serves as the request's onNext consumer.
 */
public interface PermissionResultListener extends Consumer<Object> {
    void onPermissionResult(Object result);

    /**
     * Implementers write only onPermissionResult. This default lets the listener be passed
     * wherever an RxJava Consumer is expected.
     */
    @Override
    default void accept(Object result) {
        onPermissionResult(result);
    }
}
