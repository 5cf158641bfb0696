/*
 * Turns one runtime-permission result into a call on MainActivity.PermissionCallback. A grant is
 * forwarded only when the activity's checker also reports the permission as granted. A denial with
 * the rationale flag set calls onPermissionDenied. Any other result opens a confirm dialog whose
 * OK button reports denial and whose Enable button opens this app's settings page for a later
 * result.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ConfirmDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.Permission;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PermissionResultListener;

/**
 * Holds the activity, an optional callback and the permission name to re-check; a null callback
 * turns every outcome into a no-op except the dialog.
 */
public final class PermissionResultCallback implements PermissionResultListener {
    final MainActivity activity;
    final MainActivity.PermissionCallback callback;
    final String permission;
    public PermissionResultCallback(final MainActivity activity, final MainActivity.PermissionCallback callback, final String permission) {
        this.activity = activity;
        this.callback = callback;
        this.permission = permission;
    }
    @Override
    public final void onPermissionResult(final Object result) {
        // The result must be a Permission object; any other type makes this cast throw.
        Permission permission = ((Permission) result);
        // A granted result reaches the callback only if the checker also reports the permission
        // granted.
        if (permission.granted) {
            if (this.callback != null && this.activity.permissionChecker.isGranted(this.permission)) {
                callback.onPermissionGranted();
            }
        } else if (permission.shouldShowRequestPermissionRationale) {
            if (callback != null) {
                callback.onPermissionDenied();
            }
        } else {
            new ConfirmDialog.DialogBuilder(activity.context)
                            .setMessage(activity.getString(R.string.permission_setting))
                            .setNegativeText(android.R.string.ok)
                            .setPositiveTextColor(Color.parseColor("#00db62"))
                            .setNegativeTextColor(Color.parseColor("#4e4e4e"))
                            .setPositiveText(R.string.enable)
                            .setNegativeListener(new ConfirmDialog.DialogButtonListener() {
                                @Override
                                public final void onClick(@NonNull ConfirmDialog dialog) {
                                    dialog.dismiss();
                                    if (callback != null) {
                                        callback.onPermissionDenied();
                                    }
                                }
                            })
                            .setPositiveListener(new ConfirmDialog.DialogButtonListener() {
                                @Override
                                public final void onClick(@NonNull ConfirmDialog dialog) {
                                    Intent settingsIntent = new Intent(
                                            "android.settings.APPLICATION_DETAILS_SETTINGS");
                                    settingsIntent.setData(
                                            Uri.fromParts("package", activity.getPackageName(), null));
                                    // This listener leaves the dialog open and calls no callback;
                                    // the outcome returns to the activity as an activity result
                                    // under this request code.
                                    activity.startActivityForResult(settingsIntent, 7525);
                                }
                            })
                            .build()
                            .show();
        }
    }
}
