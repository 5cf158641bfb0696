/*
 * Exercises the booster page through its views: presets, the knob, the seek bar and volume keys,
 * and the dialogs and interstitials that presets bring up. Each test starts the app through
 * AppHost, then reads results from the music stream volume, the service's loudness enhancer, the
 * presets' selected state and stored prefs. startReturning skips the first-start path; start keeps
 * it.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import static com.raldeza.music.volume.booster.equalizer.speaker.AppHost.click;
import static com.raldeza.music.volume.booster.equalizer.speaker.AppHost.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.VolumeAlertDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
    /**
     * Ordered from mute to 200; the tests index into this order.
     */
    private static final int[] PRESETS = {R.id.tv_preset_mute, R.id.tv_preset_30, R.id.tv_preset_60, R.id.tv_preset_100,
            R.id.tv_preset_125, R.id.tv_preset_150, R.id.tv_preset_175, R.id.tv_preset_200};

    /** The service's loudness gain in millibels, or -1 once the enhancer is released. */
    static int gain() throws Exception {
        // A null enhancer maps to -1, so a released enhancer is told apart from one at gain 0; the
        // float target gain is cast to int.
        LoudnessEnhancer enhancer = EqualizerTest.effect("loudnessEnhancer");
        return enhancer == null ? -1 : (int) enhancer.getTargetGain();
    }

    static int volume(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Clicks a preset and answers the rate dialog with "later" and a warning with "ok". */
    static void preset(MainActivity activity, int id) {
        // dialog() returns the latest dialog ever shown, possibly an old one, so a new dialog is
        // recognised only by differing from the one before the click.
        Dialog before = dialog();
        click(activity.findViewById(id));
        Dialog shown = dialog();
        // The rate dialog is the one with a "no" view; after answering it, before moves on so a
        // warning that follows is seen as new.
        if (shown != before && shown.isShowing() && shown.findViewById(R.id.magic_text_view_no) != null) {
            click(shown.findViewById(R.id.magic_text_view_no));
            before = shown;
            shown = dialog();
        }
        // Only a volume warning gets "ok"; any other dialog is left as is.
        if (shown != before && shown instanceof VolumeAlertDialog) {
            click(shown.findViewById(R.id.rl_ok));
        }
    }

    static String notificationText(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under that id; if none is posted, reading its extras
        // throws.
        Notification notification = shadowOf(manager).getNotification(23555);
        // String.valueOf turns a missing text into "null", so the caller's contains fails instead
        // of throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void eachPresetSetsVolumeAndGainAndLightsOnlyItself() throws Exception {
        MainActivity activity = AppHost.startReturning().get();
        // Up to 100 the presets set the stream volume against a top of 15: 30% gives 15*30/100 = 4
        // and 60% gives 9. From 125 on the volume stays at 15 and the gain rises 80 millibels per
        // percent over 100, so 125 gives 2000 and 200 gives 8000, while the lower presets leave
        // the enhancer released (-1).
        int[] volumes = {0, 4, 9, 15, 15, 15, 15, 15};
        int[] gains = {-1, -1, -1, -1, 2000, 4000, 6000, 8000};
        for (int i = 0; i < PRESETS.length; i++) {
            preset(activity, PRESETS[i]);
            assertEquals(volumes[i], volume(activity));
            assertEquals(gains[i], gain());
            for (int id : PRESETS) {
                // After each click only the clicked preset is selected.
                assertEquals(id == PRESETS[i], activity.findViewById(id).isSelected());
            }
        }
        assertTrue(notificationText(activity).contains("100%"));
    }

    @Test
    public void onAFreshInstallTheFirstBoostPresetBindsTheServiceAndSetsTheGain() throws Exception {
        MainActivity activity = AppHost.start().get();
        // On a fresh install the enhancer already exists at gain 0 before any boost.
        assertEquals(0, gain());
        preset(activity, R.id.tv_preset_150);
        assertEquals(4000, gain());
        preset(activity, R.id.tv_preset_125);
        assertEquals(2000, gain());
        preset(activity, R.id.tv_preset_mute);
        // Mute releases the enhancer.
        assertEquals(-1, gain());
    }

    @Test
    public void onAFreshInstallTheKnobBoostsWhileItIsTurned() throws Exception {
        MainActivity activity = AppHost.start().get();
        View knob = activity.findViewById(R.id.nr_boost);
        long now = SystemClock.uptimeMillis();
        // Straight up from the centre is 180 degrees: half of the knob's 50..310 range.
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, knob.getWidth() / 2f, 0, 0));
        AppHost.idle();
        // 180 degrees is the knob's 150 position, as the dragging test's selected preset shows,
        // hence 4000.
        assertEquals(4000, gain());
    }

    @Test
    public void rateDialogIsAskedOnceAndEverySecondClickShowsTheInterstitial() {
        // On a first start the permission dialog comes instead of the start interstitial.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "eq_enable", true);
        MainActivity activity = AppHost.start().get();
        Dialog permission = dialog();
        click(activity.findViewById(R.id.tv_preset_125));
        Dialog rate = dialog();
        assertNotSame(permission, rate);
        click(rate.findViewById(R.id.magic_text_view_yes));
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Answering yes opens the store, yet the clicked preset still takes effect.
        assertTrue(activity.findViewById(R.id.tv_preset_125).isSelected());
        InterstitialAd ad = MaxVolumeApp.interstitialAd;
        // One preset click so far and no interstitial yet; the second click shows one.
        assertEquals(0, ad.shownCount);
        click(activity.findViewById(R.id.tv_preset_150));
        // The latest dialog is still the rate dialog, so it is asked only once.
        assertSame(rate, dialog());
        assertEquals(1, ad.shownCount);
        // The field is read afresh rather than through ad, and must hold a loaded ad after the
        // show.
        assertTrue(MaxVolumeApp.interstitialAd.isLoaded());
        assertTrue(activity.findViewById(R.id.tv_preset_150).isSelected());
    }

    @Test
    public void afterTheStartInterstitialTheSecondAndFourthPresetClicksShowOneAgain() {
        // Captured before start because the start shows this one; each loop pass reads the field
        // again before its click.
        InterstitialAd atStart = MaxVolumeApp.interstitialAd;
        MainActivity activity = AppHost.startReturning().get();
        assertEquals(1, atStart.shownCount);
        for (int click = 1; click <= 4; click++) {
            InterstitialAd loaded = MaxVolumeApp.interstitialAd;
            preset(activity, PRESETS[click - 1]);
            // Click 1 expects 0 shows, click 2 expects 1, click 3 expects 0 and click 4 expects 1,
            // each counted on the ad loaded just before that click.
            assertEquals(click % 2 == 0 ? 1 : 0, loaded.shownCount);
        }
    }

    @Test
    public void firstBoostOnHeadsetWarnsUntilConfirmedAndCancelClearsTheHighlight() throws Exception {
        MainActivity activity = AppHost.startReturning().get();
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        click(activity.findViewById(R.id.tv_preset_125));
        // The first click brings the rate dialog; "no" leads on to the warning.
        click(dialog().findViewById(R.id.magic_text_view_no));
        VolumeAlertDialog warning = (VolumeAlertDialog) dialog();
        assertEquals(activity.getString(R.string.headset_mode_volume_alert),
                ((TextView) warning.findViewById(R.id.tv_content)).getText().toString());
        // Cancelling counts as no confirmation, so the next boost click warns again with a new
        // dialog.
        click(warning.findViewById(R.id.rl_cancel));
        assertFalse(warning.isShowing());
        assertFalse(activity.findViewById(R.id.tv_preset_125).isSelected());
        assertEquals(0, gain());

        click(activity.findViewById(R.id.tv_preset_125));
        VolumeAlertDialog again = (VolumeAlertDialog) dialog();
        assertNotSame(warning, again);
        click(again.findViewById(R.id.rl_ok));
        assertEquals(2000, gain());
        assertTrue(activity.findViewById(R.id.tv_preset_125).isSelected());

        // Once confirmed, further boosts on the headset bring no dialog.
        click(activity.findViewById(R.id.tv_preset_150));
        assertSame(again, dialog());
        assertEquals(4000, gain());
    }

    @Test
    public void twoHundredOnSpeakerWarnsOnce() throws Exception {
        MainActivity activity = AppHost.startReturning().get();
        click(activity.findViewById(R.id.tv_preset_200));
        click(dialog().findViewById(R.id.magic_text_view_no));
        Dialog warning = dialog();
        click(warning.findViewById(R.id.rl_ok));
        assertEquals(8000, gain());
        // 100 is not a boost, so going down and back to 200 checks that the confirmed warning is
        // not shown again.
        preset(activity, R.id.tv_preset_100);
        click(activity.findViewById(R.id.tv_preset_200));
        assertSame(warning, dialog());
        assertEquals(8000, gain());
    }

    @Test
    public void draggingTheKnobBoostsLiveAndStoresTheDegree() throws Exception {
        MainActivity activity = AppHost.startReturning().get();
        // preset answers the rate dialog here, so the touches below meet no dialog.
        preset(activity, R.id.tv_preset_100);
        View knob = activity.findViewById(R.id.nr_boost);
        float x = knob.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // Straight up from the centre is 180 degrees: half of the knob's 50..310 range.
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 0, 0));
        // The gain follows on ACTION_DOWN, before the finger lifts.
        assertEquals(4000, gain());
        assertTrue(activity.findViewById(R.id.tv_preset_150).isSelected());
        // The degree is saved on ACTION_UP; the 0.01 tolerance covers float rounding.
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 0, 0));
        assertEquals(180f, PrefsHelper.getFloat(activity, "boost_degree", 0), 0.01f);
    }

    @Test
    public void seekBarAndVolumeKeysSetTheStreamVolume() {
        MainActivity activity = AppHost.startReturning().get();
        SeekBar seekBar = activity.findViewById(R.id.seekbar_volume);
        // Calls the listener directly with fromUser true, as a drag would; 60% of 15 gives 9.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60, true);
        assertEquals(9, volume(activity));
        assertTrue(activity.findViewById(R.id.tv_preset_60).isSelected());
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // One key step goes 9 to 10, and the bar shows 10*100/15 = 66, which matches no preset.
        assertEquals(10, volume(activity));
        assertEquals(66, seekBar.getProgress());
        assertFalse(activity.findViewById(R.id.tv_preset_60).isSelected());
        // Five steps reach 15; the sixth is clamped at the top.
        for (int i = 0; i < 6; i++) {
            activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        }
        assertEquals(15, volume(activity));
        assertEquals(100, PrefsHelper.getInt(activity, "volume_value", 0));
        assertTrue(activity.findViewById(R.id.tv_preset_100).isSelected());
        // Fifteen steps reach 0; the sixteenth is clamped. The default -1 below makes a missing
        // key fail.
        for (int i = 0; i < 16; i++) {
            activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        }
        assertEquals(0, seekBar.getProgress());
        assertEquals(0, PrefsHelper.getInt(activity, "volume_value", -1));
        assertTrue(activity.findViewById(R.id.tv_preset_mute).isSelected());
    }
}
