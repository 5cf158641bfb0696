/*
 * Drives a whole app start under Robolectric and gives tests a few shared helpers. start clears
 * static singletons, creates ExtraVolumeService and registers its binder with the shadow
 * application, then builds each activity from the intent the previous one started, so the steps
 * only work in this order. click and idle run the main looper after each action, so posted work
 * has finished before a test asserts.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.raldeza.music.volume.booster.equalizer.speaker.base.BaseFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStateBus;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStatePrefs;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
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
    /**
     * Set anew by every start; tests reach the service's state through it.
     */
    public static ExtraVolumeService service;

    public static ActivityController<MainActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        // Static fields outlive a test in the same JVM, so each start clears them before any
        // activity reads them.
        reset(PlayerStatePrefs.class, "instance");
        reset(PlayerStateBus.class, "instance");
        BaseFragment.boostService = null;
        Intent serviceIntent = new Intent(app, ExtraVolumeService.class);
        service = Robolectric.buildService(ExtraVolumeService.class, serviceIntent).create().get();
        IBinder binder = service.onBind(serviceIntent);
        // With the binder registered, the app's bindService connects to this very service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                serviceIntent, new ComponentName(app, ExtraVolumeService.class), binder);
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        policy.findViewById(android.R.id.button1).performClick();
        // Each getNextStartedActivity call removes the intent it returns, so this is the intent
        // the accepted policy started, and the next call gets the one the splash started.
        Intent splash = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent main = shadowOf(app).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        return controller;
    }

    /** A returning user: the permission was asked before and the equalizer is on. */
    public static ActivityController<MainActivity> startReturning() {
        // Written before start so the activities read them during their setup.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "is_first_start_app", false);
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "eq_enable", true);
        return start();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void reset(Class<?> type, String field) {
        try {
            Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            // A missing field fails the test with an AssertionError.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
