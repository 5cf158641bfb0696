/*
 * Robolectric tests for MainActivity's microphone permission flow. The flow runs from the app's
 * own PermissionDialog, through the system answer fed straight into the permission fragment, to
 * what follows: the visualizer started, the settings screen offered, or the booster page's
 * interstitial shown. Ad shows are counted on MaxVolumeApp.interstitialAd, read after the activity
 * starts.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import static com.raldeza.music.volume.booster.equalizer.speaker.AppHost.click;
import static com.raldeza.music.volume.booster.equalizer.speaker.AppHost.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.InterstitialAd;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.PermissionDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ButtonType;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ConfirmDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PermissionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    /** The host's answer to the request: the system dialog's result. */
    static void answer(MainActivity activity, boolean granted) {
        // The request fragment is looked up by tag on the framework FragmentManager. If no request
        // is pending, the lookup gives null and the call below throws.
        PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions");
        if (granted) {
            // The grant is recorded on the shadow application first, so any permission check made
            // while the result is handled sees it.
            shadowOf(activity.getApplication()).grantPermissions(AUDIO);
        }
        fragment.onRequestPermissionsResult(42, new String[] {AUDIO},
                new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Runs the main-looper work queued by the result handler before the caller asserts.
        AppHost.idle();
    }

    /**
     * Allow closes the app's dialog, and a grant must start the visualizer thread with no
     * interstitial shown. Clearing running stops the thread before the test ends. A second
     * activity must not show a new dialog, because dialog() still returns the first one.
     */
    @Test
    public void firstStartAsksOnceAndAllowStartsTheVisualizerWhenGranted() {
        MainActivity activity = AppHost.start().get();
        InterstitialAd ad = MaxVolumeApp.interstitialAd;
        Dialog asked = dialog();
        assertTrue(asked instanceof PermissionDialog);
        click(asked.findViewById(R.id.tv_allow));
        assertFalse(asked.isShowing());
        answer(activity, true);
        assertTrue(activity.visualizerThread.running);
        // A grant is not also handled as a denial, which would show the booster page's interstitial.
        assertEquals(0, ad.shownCount);
        activity.visualizerThread.running = false;

        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(asked, dialog());
    }

    /**
     * When a rationale is available, a denial leaves no visualizer thread and shows the
     * interstitial once.
     */
    @Test
    public void deniedWithRationaleShowsTheBoosterPageInterstitial() {
        MainActivity activity = AppHost.start().get();
        InterstitialAd ad = MaxVolumeApp.interstitialAd;
        click(dialog().findViewById(R.id.tv_allow));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
        answer(activity, false);
        assertNull(activity.visualizerThread);
        // The booster page's interstitial passes through the promotion, which falls back to the ad.
        assertEquals(1, ad.shownCount);
    }

    /**
     * Robolectric reports no rationale by default, so this denial counts as permanent. A confirm
     * dialog then offers the app details settings screen.
     */
    @Test
    public void deniedForGoodOffersTheSettingsScreen() {
        MainActivity activity = AppHost.start().get();
        click(dialog().findViewById(R.id.tv_allow));
        answer(activity, false);
        ConfirmDialog settings = (ConfirmDialog) dialog();
        click(settings.getButton(ButtonType.POSITIVE));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Closing the app's dialog without allowing must hide it and show the interstitial once.
     */
    @Test
    public void closeShowsTheBoosterPageInterstitial() {
        AppHost.start();
        InterstitialAd ad = MaxVolumeApp.interstitialAd;
        click(dialog().findViewById(R.id.iv_close));
        assertFalse(dialog().isShowing());
        assertEquals(1, ad.shownCount);
    }

    /**
     * Back on the dialog must act like close: the dialog is hidden and the interstitial is shown
     * once.
     */
    @Test
    public void backShowsTheBoosterPageInterstitial() {
        AppHost.start();
        InterstitialAd ad = MaxVolumeApp.interstitialAd;
        dialog().onBackPressed();
        AppHost.idle();
        assertFalse(dialog().isShowing());
        assertEquals(1, ad.shownCount);
    }
}
