package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Window setup shared by the activities: the status bar takes the app's background colour, and
 * the main screen draws under a translucent status bar with its root view kept clear of it.
 */
public final class LayoutHelper {
    public static void setup(Activity activity) {
        // Android does not show this colour while FLAG_TRANSLUCENT_STATUS is set.
        activity.getWindow().setStatusBarColor(Color.parseColor("#1F222C"));
    }

    public static void setupWindow(Activity activity) {
        // Content now draws under the status bar. fitRootView pads the root clear of it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void fitRootView(Activity activity, View root) {
        // A null root is ignored.
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }
}
