/*
 * Robolectric tests of ExtraVolumeService. Two tests start it with preferences written beforehand
 * and check whether it stays in the foreground or stops itself. The third drives its audio effects
 * through the binder returned by onBind. It reads the effects back with EqualizerTest's effect
 * helper and checks the foreground notification through the service's shadow.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.Equalizer;

import com.raldeza.music.volume.booster.equalizer.speaker.service.ExtraVolumeService;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * Only create() runs here; each test then calls startCommand, or calls onBind itself.
     */
    static ServiceController<ExtraVolumeService> service() {
        return Robolectric.buildService(ExtraVolumeService.class).create();
    }

    @Test
    public void aBoostKeepsTheServiceInTheForegroundWithItsPercentage() {
        Context app = RuntimeEnvironment.getApplication();
        // A boost_degree of 180 with the equalizer off must give the text 50% in the foreground
        // notification and leave the service running.
        PrefsHelper.putFloat(app, "boost_degree", 180f);
        PrefsHelper.putBoolean(app, "eq_enable", false);
        // startCommand(0, 1) passes no flags and start id 1.
        ExtraVolumeService running = service().startCommand(0, 1).get();
        Notification notification = shadowOf(running).getLastForegroundNotification();
        assertEquals("Volume boosted by 50%.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertFalse(shadowOf(running).isStoppedBySelf());
    }

    @Test
    public void noBoostAndNoEqualizerStopsTheService() {
        Context app = RuntimeEnvironment.getApplication();
        // No boost_degree is written here, so with the equalizer also off the service is expected
        // to stop itself.
        PrefsHelper.putBoolean(app, "eq_enable", false);
        ExtraVolumeService running = service().startCommand(0, 1).get();
        assertTrue(shadowOf(running).isStoppedBySelf());
    }

    @Test
    public void theBinderDrivesTheEffectsAndHidesTheNotification() throws Exception {
        ExtraVolumeService running = service().get();
        // asInterface turns the IBinder from onBind into the BoostService calls used below.
        BoostService binder = BoostService.BoostServiceStub.asInterface(running.onBind(new Intent()));
        // Index 0 gives the lowest band level and index 1 the highest, -1500 and 1500 here.
        assertEquals(-1500, binder.bandLevelRange(0));
        assertEquals(1500, binder.bandLevelRange(1));
        // Five levels are set, one per band, so band 2 reads back the third value, 300.
        binder.setBandLevels(100, 200, 300, 400, 500);
        assertEquals(300, binder.bandLevel(2));
        binder.setEqEnabled(true);
        assertTrue(EqualizerTest.<Equalizer>effect(running, "equalizer").getEnabled());

        binder.setLoudnessGain(2500);
        // Releasing clears the loudnessEnhancer field, and the next setLoudnessGain creates a new
        // enhancer whose target gain is the new value, 1000.
        binder.releaseLoudnessEnhancer();
        assertNull(EqualizerTest.effect(running, "loudnessEnhancer"));
        binder.setLoudnessGain(1000);
        assertEquals(1000, (int) ((android.media.audiofx.LoudnessEnhancer) EqualizerTest.effect(running, "loudnessEnhancer")).getTargetGain());

        // The service is put in the foreground with id 23555 first, so hideNotification has a
        // notification to remove and a foreground state to stop.
        running.startForeground(23555, new Notification());
        binder.hideNotification();
        NotificationManager manager = (NotificationManager) running.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(23555));
        assertTrue(shadowOf(running).isForegroundStopped());
    }
}
