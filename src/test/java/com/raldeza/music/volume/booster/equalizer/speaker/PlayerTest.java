/*
 * Robolectric tests for MainActivity's player side: song details from music-app broadcasts, the
 * media key buttons, audio effect session broadcasts and the LED visualizer. Player receivers are
 * registered on the activity's scheduler thread, so tests poll the private musicReceivers field
 * before broadcasting. For visualizer output they poll LedView.litCount while idling the main
 * looper. Tests that start the visualizer thread clear its running flag at the end. Restart tests
 * tear down the first controller and build a second activity to check what was kept.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import static com.raldeza.music.volume.booster.equalizer.speaker.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.EqFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.VbFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.LedView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStateBus;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStatePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVisualizer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /** The player receivers are registered on a scheduler thread shortly after the start. */
    static void awaitReceivers(MainActivity activity) throws Exception {
        // Polls up to 100 times at 20 ms, about two seconds. On timeout it returns quietly, and
        // the broadcast assertions that follow fail instead.
        for (int i = 0; i < 100 && musicReceivers(activity) == null; i++) {
            Thread.sleep(20);
        }
    }

    static Object musicReceivers(MainActivity activity) throws Exception {
        // The field is private to MainActivity, so it is read by reflection; null means
        // registration has not run yet.
        Field receivers = MainActivity.class.getDeclaredField("musicReceivers");
        receivers.setAccessible(true);
        return receivers.get(activity);
    }

    static void broadcast(Intent intent) {
        // The broadcast is sent through the application context, and idling afterwards lets the
        // main looper deliver it before any assertion.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppHost.idle();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each player family uses its own action. The Walkman broadcast carries ARTIST_NAME and
     * TRACK_NAME extras instead of artist and track.
     */
    @Test
    public void playerBroadcastsShowTheSongAndItComesBackAfterARestart() throws Exception {
        ActivityController<MainActivity> controller = AppHost.startReturning();
        MainActivity activity = controller.get();
        awaitReceivers(activity);
        broadcast(new Intent("com.android.music.metachanged")
                .putExtra("artist", "The Band").putExtra("track", "The Song").putExtra("playing", true));
        assertEquals("The Song", text(activity, R.id.tv_song_name));
        assertEquals("The Band", text(activity, R.id.tv_artist));

        // A broadcast with only playing set to false, and no track, must keep the song already
        // shown.
        broadcast(new Intent("com.android.music.metachanged").putExtra("playing", false));
        assertEquals("The Song", text(activity, R.id.tv_song_name));

        broadcast(new Intent("com.spotify.music.metadatachanged")
                .putExtra("artist", "Spotify Artist").putExtra("track", "Spotify Song").putExtra("playing", true));
        assertEquals("Spotify Song", text(activity, R.id.tv_song_name));

        broadcast(new Intent("com.miui.player.metachanged")
                .putExtra("artist", "MIUI Artist").putExtra("track", "MIUI Song").putExtra("playing", true));
        assertEquals("MIUI Song", text(activity, R.id.tv_song_name));
        assertEquals("MIUI Artist", text(activity, R.id.tv_artist));

        broadcast(new Intent("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED")
                .putExtra("ARTIST_NAME", "Walkman Artist").putExtra("TRACK_NAME", "Walkman Song"));
        assertEquals("Walkman Song", text(activity, R.id.tv_song_name));
        assertEquals("Walkman Artist", text(activity, R.id.tv_artist));

        // After the restart, the new activity must still show the last song received.
        controller.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Walkman Song", text(again, R.id.tv_song_name));
    }

    /**
     * A destroyed activity must be removed from the PlayerStateBus listeners. The second part
     * checks that a registration task still queued when the activity is destroyed registers
     * nothing once it finally runs.
     */
    @Test
    public void aDestroyedMainScreenLeavesTheBusAndRegistersNothingLater() throws Exception {
        ActivityController<MainActivity> controller = AppHost.startReturning();
        awaitReceivers(controller.get());
        controller.pause().stop().destroy();
        assertFalse(PlayerStateBus.getInstance().listeners.contains(controller.get()));

        // Destroyed before its scheduled registration could run: both pool threads are held busy.
        ActivityController<MainActivity> quick = Robolectric.buildActivity(MainActivity.class);
        CountDownLatch hold = new CountDownLatch(1);
        for (int i = 0; i < 2; i++) {
            // get() returns the activity before setup, so these two blocking tasks are queued
            // ahead of the registration task that setup schedules.
            quick.get().scheduler.execute(() -> {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                }
            });
        }
        quick.setup().pause().stop().destroy();
        // Released only after destroy, so the queued registration runs once the activity is
        // already gone.
        hold.countDown();
        Thread.sleep(500);
        assertNull(musicReceivers(quick.get()));
        // An empty listener set also confirms that the first activity's entry was removed.
        assertTrue(PlayerStateBus.getInstance().listeners.isEmpty());
    }

    /**
     * An open-session broadcast stores session id 7 and the player's package. A close resets the
     * id to 0 but keeps a backup, which restoreSession puts back.
     */
    @Test
    public void openedEffectSessionsAreStoredAndClosedOnesBackedUp() throws Exception {
        MainActivity activity = AppHost.startReturning().get();
        awaitReceivers(activity);
        broadcast(new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
                .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 7).putExtra(AudioEffect.EXTRA_PACKAGE_NAME, "com.example.player"));
        PlayerStatePrefs prefs = PlayerStatePrefs.getInstance(activity);
        assertEquals(7, prefs.getSessionId());
        assertEquals("com.example.player", prefs.getSessionPkgName());
        broadcast(new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION));
        assertEquals(0, prefs.getSessionId());
        prefs.restoreSession();
        assertEquals(7, prefs.getSessionId());
    }

    /**
     * Each of the three buttons dispatches two key events, so six arrive, and their codes are
     * checked at positions 0, 2 and 4.
     */
    @Test
    public void controlsSendMediaKeysAndThePlayIconFollowsTheMusic() {
        MainActivity activity = AppHost.startReturning().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        click(activity.findViewById(R.id.iv_pre));
        click(activity.findViewById(R.id.iv_play_button));
        click(activity.findViewById(R.id.iv_next));
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(6, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, keys.get(2).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(4).getKeyCode());

        ImageView play = activity.findViewById(R.id.iv_play_button);
        assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        shadowOf(audio).setIsMusicActive(true);
        // Moves the main looper's clock on by 1.5 s, so delayed work that reads the music state
        // can run and swap the icon.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.btn_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Tapping the screen area must start the music player action.
        click(activity.findViewById(R.id.con_screen));
        assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * RECORD_AUDIO is granted before start, so the visualizer thread must already be running. The
     * booster page's LEDs must reach 8 lit cells, then the equalizer page's LEDs must too once
     * that page is shown.
     */
    @Test
    public void withTheMicrophoneTheVisualizerLightsTheLedsOfTheShownPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = AppHost.startReturning().get();
        assertTrue(activity.visualizerThread.running);
        assertNotNull(activity.audioVisualizer.visualizer);
        ShadowVisualizer visualizer = shadowOf(activity.audioVisualizer.visualizer);
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                // A loud wave: peaks 64 away from the 128 midpoint give level 700, 8 lit cells.
                for (int i = 0; i < waveform.length; i++) {
                    waveform[i] = (byte) (i % 2 == 0 ? 192 : 64);
                }
                return 0;
            }
        });
        VbFragment booster = (VbFragment) activity.pageAdapter.getItem(0);
        awaitLit(booster.mLedLeft1, 8);
        assertEquals(8, booster.mLedLeft1.litCount);
        assertEquals(8, booster.mLedRight2.litCount);

        click(activity.findViewById(R.id.iv_eq));
        EqFragment equalizer = (EqFragment) activity.pageAdapter.getItem(1);
        awaitLit(equalizer.mLedLeft1, 8);
        assertEquals(8, equalizer.mLedLeft2.litCount);
        activity.visualizerThread.running = false;
    }

    /**
     * Polls up to 100 times at 20 ms and idles the main looper each round, so posted LED updates
     * are applied. If the count is never reached it returns quietly, and the assertEquals that
     * follows fails.
     */
    static void awaitLit(LedView led, int count) throws Exception {
        for (int i = 0; i < 100 && led.litCount != count; i++) {
            Thread.sleep(20);
            AppHost.idle();
        }
    }
}
