package com.raldeza.music.volume.booster.equalizer.speaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.raldeza.music.volume.booster.equalizer.speaker.service.ExtraVolumeService;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.PolicyActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a start, as Android does it: launches PolicyActivity, accepts the policy,
 * follows the started activities to MainActivity and lets ExtraVolumeService bind through the host.
 */
public final class AppHost {
    public static ActivityController<MainActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent serviceIntent = new Intent(app, ExtraVolumeService.class);
        IBinder binder = Robolectric.buildService(ExtraVolumeService.class, serviceIntent).create().get().onBind(serviceIntent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                serviceIntent, new ComponentName(app, ExtraVolumeService.class), binder);
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        policy.findViewById(android.R.id.button1).performClick();
        Intent splash = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent main = shadowOf(app).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
