package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import io.reactivex.functions.Function;

/**
 * Runs the permission check and request once for each item it receives; the item's value is
 * ignored.
 */
final class PermissionRequester$2 implements Function {
    final PermissionRequester permissionRequester;
    final String[] permissions;

    PermissionRequester$2(PermissionRequester permissionRequester, String[] permissions) {
        this.permissionRequester = permissionRequester;
        this.permissions = permissions;
    }

    @Override
    public final Object apply(Object o) {
        return PermissionRequester.access$1600(permissionRequester, permissions);
    }
}
