package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Transformer form of a request: the permissions are asked for each time the upstream emits.
 */
public final class PermissionRequester$1 implements ObservableTransformer {
    final PermissionRequester permissionRequester;
    final String[] permissions;

    public PermissionRequester$1(PermissionRequester permissionRequester, String[] permissions) {
        this.permissionRequester = permissionRequester;
        this.permissions = permissions;
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        return PermissionRequester.access$1500(permissionRequester, upstream, permissions);
    }
}
