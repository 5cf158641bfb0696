/*
 * Runs a bindable service that applies global audio effects: equalizer, bass boost, virtualizer
 * and loudness enhancer, all on audio session 0, the output mix. It also keeps a foreground
 * notification showing the boost percentage. onCreate builds the effects, and bound clients then
 * drive them through the binder returned by onBind. That binder's methods read and write the
 * shared effect fields and create an equalizer or loudness enhancer on demand when the field is
 * null. onStartCommand reads stored preferences to decide whether to stay in the foreground or
 * stop itself, while onDestroy and onTaskRemoved release the effects.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;
import android.widget.Toast;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MediaKeySender;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.NotificationHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;

public class ExtraVolumeService extends Service
{
    /**
     * Set in onCreate; setBoosting checks it for null before asking whether music is playing.
     */
    public AudioManager audioManager;
    Equalizer equalizer;
    BassBoost bassBoost;
    Virtualizer virtualizer;
    /**
     * Five entries, one per band index 0 to 4, allocated on the first saveBandLevels call.
     */
    int[] bandLevels;
    boolean boosting;
    /**
     * volatile so writes made on one thread, such as the null set by releaseLoudnessEnhancer, are
     * seen by the next setLoudnessGain on another thread.
     */
    private volatile LoudnessEnhancer loudnessEnhancer;
    /**
     * True while the equalizer's control listener last reported control granted; it lets the
     * occupied toast appear only on a granted-to-lost change.
     */
    boolean eqOccupied;
    private PowerManager.WakeLock wakeLock;
    /**
     * Handed to clients by onBind; each method works on the service's shared effect fields. The
     * effect-setting methods catch the platform's UnsupportedOperationException and
     * IllegalStateException, so a failing effect is logged instead of reaching the caller.
     */
    private final BoostService.BoostServiceStub binder = new BoostService.BoostServiceStub()
    {
        @Override
        public final int bandLevelRange(int band)
        {
            return getBandLevelRange(band);
        }

        @Override
        public final int bandLevel(int band)
        {
            return getBandLevel(band);
        }

        @Override
        public final void setBassStrength(int strength)
        {
            try
            {
                if (bassBoost == null)
                    return;
                // Enabled before each strength change so the value applies even if the effect was
                // off; strength is cast to short, and the platform range is 0 to 1000.
                bassBoost.setEnabled(true);
                bassBoost.setStrength((short) strength);
                return;
            } catch (UnsupportedOperationException e)
            {
                e.printStackTrace();
                return;
            } catch (IllegalStateException e)
            {
                e.printStackTrace();
                return;
            }
        }

        @Override
        public final void setVirtualizerStrength(int strength)
        {
            try
            {
                if (virtualizer == null)
                    return;
                // Same pattern as bass boost: enable first, then set a strength in the platform's
                // 0 to 1000 range.
                virtualizer.setEnabled(true);
                virtualizer.setStrength((short) strength);
                return;
            } catch (UnsupportedOperationException e)
            {
                e.printStackTrace();
                return;
            } catch (IllegalStateException e)
            {
                e.printStackTrace();
                return;
            }
        }

        @Override
        public final void setEqEnabled(boolean enable)
        {
            try
            {
                // Does nothing when onCreate could not build the equalizer, unlike setBandLevels,
                // which creates one.
                if (equalizer == null)
                    return;
                equalizer.setEnabled(enable);
                return;
            } catch (UnsupportedOperationException e)
            {
                e.printStackTrace();
                return;
            } catch (IllegalStateException e)
            {
                e.printStackTrace();
                return;
            }
        }

        @Override
        public final void setBoosting(boolean enable)
        {
            // Acts only on a real change, so repeating the current value sends no media keys.
            if (boosting != enable)
            {
                boosting = enable;
                // While music plays, the media key with argument 1 is sent twice, one second
                // apart. Thread.sleep blocks the calling thread for that second, and an interrupt
                // skips the second key.
                if (audioManager != null && audioManager.isMusicActive())
                {
                    try
                    {
                        MediaKeySender.sendMediaKey(getApplicationContext(), 1);
                        Thread.sleep(1000L);
                        MediaKeySender.sendMediaKey(getApplicationContext(), 1);
                        return;
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }

        @Override
        public final void setBandLevels(int band0, int band1, int band2, int band3, int band4)
        {
            ExtraVolumeService service = ExtraVolumeService.this;
            try
            {
                if (service.equalizer == null)
                {
                    // Created on demand at top priority on session 0, so band levels can still be
                    // applied when onCreate failed to build the equalizer.
                    service.equalizer = new Equalizer(Integer.MAX_VALUE, 0);
                }
                // Each band is written only if the device has that many bands and the service
                // still holds control. Control is rechecked before every write because another
                // effect can take it at any moment. On a three-band device, only bands 0 to 2 are
                // set, and band3 and band4 are ignored. Levels are millibels cast to short.
                if (service.equalizer.getNumberOfBands() > 0 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 0, (short) band0);
                }
                if (service.equalizer.getNumberOfBands() >= 2 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 1, (short) band1);
                }
                if (service.equalizer.getNumberOfBands() >= 3 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 2, (short) band2);
                }
                if (service.equalizer.getNumberOfBands() >= 4 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 3, (short) band3);
                }
                if (service.equalizer.getNumberOfBands() >= 5 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 4, (short) band4);
                    return;
                }
                return;
            } catch (UnsupportedOperationException e)
            {
                e.printStackTrace();
                return;
            } catch (IllegalStateException e)
            {
                e.printStackTrace();
                return;
            }
        }

        @Override
        public final void saveBandLevels(int band0, int band1, int band2, int band3, int band4)
        {
            // Only stores the values; nothing here applies them to the equalizer.
            if (bandLevels == null)
            {
                bandLevels = new int[5];
            }
            bandLevels[0] = band0;
            bandLevels[1] = band1;
            bandLevels[2] = band2;
            bandLevels[3] = band3;
            bandLevels[4] = band4;
        }

        @Override
        public final void watchEqControl(boolean enabled)
        {
            final ExtraVolumeService service = ExtraVolumeService.this;
            if (enabled)
            {
                // The listener is attached only if an equalizer exists now; one created later by
                // setBandLevels will not have it.
                if (service.equalizer != null)
                {
                    service.equalizer.setControlStatusListener(new AudioEffect.OnControlStatusChangeListener()
                    {
                        @Override
                        public final void onControlStatusChange(AudioEffect effect, boolean controlGranted)
                        {
                            // Toast only when control is lost after being held. Granted then lost
                            // shows the toast; a second loss in a row finds the flag already false
                            // and shows nothing.
                            if (!controlGranted && service.eqOccupied)
                            {
                                Toast.makeText(service, R.string.eq_occupied, Toast.LENGTH_SHORT).show();
                            }
                            service.eqOccupied = controlGranted;
                        }
                    });
                }
                return;
            }
            // Turning watching off clears the flag, so a later re-enable starts from not held.
            service.eqOccupied = false;
            if (service.equalizer != null)
            {
                service.equalizer.setControlStatusListener(null);
            }
        }

        @Override
        public final void setLoudnessGain(int boost)
        {
            try
            {
                // Rebuilt on demand after releaseLoudnessEnhancer or a failed onCreate. If the
                // constructor throws, the RuntimeException catch logs it and the field stays null.
                if (loudnessEnhancer == null)
                {
                    loudnessEnhancer = new LoudnessEnhancer(0);
                }
                if (!loudnessEnhancer.getEnabled())
                {
                    loudnessEnhancer.setEnabled(true);
                }
                // Target gain is in millibels, so 1000 raises loudness by 10 dB.
                loudnessEnhancer.setTargetGain(boost);
                return;
            } catch (RuntimeException e)
            {
                e.printStackTrace();
                return;
            }
        }

        @Override
        public final void releaseLoudnessEnhancer()
        {
            if (loudnessEnhancer != null)
            {
                // Nulled after release so the next setLoudnessGain builds a fresh effect instead
                // of touching a released one.
                loudnessEnhancer.release();
                loudnessEnhancer = null;
            }
        }

        @Override
        public final void hideNotification()
        {
            dismissNotification();
        }
    };
    private boolean volumeReduced;

    /**
     * Lowers the music stream by 15% of its maximum and clears volumeReduced. For example, with a
     * max of 15 it subtracts (int)2.25 = 2, and the result is floored at 0.
     */
    private void lowerVolume()
    {
        synchronized (this) {
            if (audioManager == null) {
                return;
            } else {
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                volumeReduced = false;
                int newVol = volume - (int) (((double) maxVolume) * 0.15d);
                if (newVol < 0) {
                    newVol = 0;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVol, 0);
            }
        }
    }

    /**
     * Here band indexes the two-element range array, not an equalizer band: 0 gives the minimum
     * level and 1 the maximum, in millibels. It returns 0 when there is no equalizer or the call
     * fails.
     */
    public final int getBandLevelRange(int band)
    {
        try
        {
            if (equalizer == null)
            {
                return 0;
            }
            return equalizer.getBandLevelRange()[band];
        } catch (UnsupportedOperationException e)
        {
            return 0;
        } catch (IllegalStateException e)
        {
            return 0;
        }
    }

    /**
     * Drops the foreground state with its notification, then also cancels the notification through
     * NotificationHelper. It is used by the binder's hideNotification and by onTaskRemoved.
     */
    protected final void dismissNotification()
    {
        stopForeground(true);
        NotificationHelper.cancelNotification(getApplicationContext());
    }

    /**
     * Returns 0 when there is no equalizer or the platform call fails, which a caller cannot tell
     * apart from a band sitting at 0 mB.
     */
    public final int getBandLevel(int band)
    {
        try
        {
            if (equalizer == null)
            {
                return 0;
            }
            return equalizer.getBandLevel((short) band);
        } catch (UnsupportedOperationException e)
        {
            return 0;
        } catch (IllegalStateException e)
        {
            return 0;
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // A partial wake lock keeps the CPU running while a client is bound; onUnbind releases it.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "Extra Volume Booste:ExtraVolumeService");
        if (!wakeLock.isHeld())
        {
            wakeLock.acquire();
        }
        return binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try
        {
            // The effects are built in order inside one try, so if a constructor throws, that
            // effect and every later one stay null; the binder's null checks allow for this.
            equalizer = new Equalizer(Integer.MAX_VALUE, 0);
            bassBoost = new BassBoost(Integer.MAX_VALUE, 0);
            virtualizer = new Virtualizer(Integer.MAX_VALUE, 0);
            loudnessEnhancer = new LoudnessEnhancer(0);
            loudnessEnhancer.setEnabled(true);
            loudnessEnhancer.setControlStatusListener(new AudioEffect.OnControlStatusChangeListener()
            {
                @Override
                public final void onControlStatusChange(AudioEffect effect, boolean controlGranted)
                {
                    // Warns the user when another effect takes the loudness enhancer away;
                    // regaining control shows nothing.
                    if (!controlGranted)
                    {
                        Toast.makeText(ExtraVolumeService.this, R.string.vb_occupied, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return;
        } catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Listeners are cleared before release, and fields are nulled afterwards so later binder
        // calls see no effect.
        if (equalizer != null)
        {
            equalizer.setControlStatusListener(null);
            equalizer.setEnableStatusListener(null);
            equalizer.setParameterListener((Equalizer.OnParameterChangeListener) null);
            equalizer.release();
            equalizer = null;
        }
        if (bassBoost != null)
        {
            bassBoost.setControlStatusListener(null);
            bassBoost.setEnableStatusListener(null);
            bassBoost.setParameterListener((BassBoost.OnParameterChangeListener) null);
            bassBoost.release();
            bassBoost = null;
        }
        // Only the virtualizer teardown is guarded, so an exception here is logged and the volume
        // step below still runs.
        try
        {
            if (virtualizer != null)
            {
                virtualizer.setControlStatusListener(null);
                virtualizer.setEnableStatusListener(null);
                virtualizer.setParameterListener((Virtualizer.OnParameterChangeListener) null);
                virtualizer.release();
                virtualizer = null;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (volumeReduced)
        {
            lowerVolume();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        float boostDegree = PrefsHelper.getFloat(this, "boost_degree", 50.0f);
        // Stored degree 50 means no boost; map the rest to a percentage.
        float loudnessPercent = ((boostDegree - 50.0f) * 1.0f / 260.0f) * 100.0f;
        float shownPercent = loudnessPercent;
        // A positive share below 1% is raised to 1 so a tiny boost still shows. Degree 51 gives
        // 0.38%, shown as 1; degree 180 gives 50%; degree 310 gives 100%. A degree below 50 gives
        // a negative value: 49 truncates to 0, but 40 gives -3.
        if (loudnessPercent < 1.0f)
        {
            if (loudnessPercent > 0.0f)
            {
                shownPercent = 1.0f;
            }
        }
        int boostPercent = (int) shownPercent;
        boolean eqEnabled = PrefsHelper.getBoolean(this, "eq_enable", true);
        // Stays in the foreground while the boost is nonzero or the equalizer is enabled (default
        // true); otherwise it drops the notification and stops. START_STICKY asks the system to
        // recreate the service if it is killed.
        if (boostPercent != 0 || eqEnabled)
        {
            startForeground(23555, NotificationHelper.buildVolumeNotification(this, boostPercent));
        } else
        {
            stopForeground(true);
            stopSelf();
        }
        return START_STICKY;
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        super.onTaskRemoved(rootIntent);
        // Resetting the stored degree to 50 makes the next onStartCommand compute 0%. The effects
        // are released, the notification is removed, and the process is then killed outright.
        PrefsHelper.putFloat(this, "boost_degree", 50.0f);
        if (equalizer != null)
        {
            equalizer.release();
        }
        if (bassBoost != null)
        {
            bassBoost.release();
        }
        if (virtualizer != null)
        {
            virtualizer.release();
        }
        dismissNotification();
        Process.killProcess(Process.myPid());
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        // Released only if still held, since releasing an unheld reference-counted wake lock
        // throws.
        if (wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
        }
        return super.onUnbind(intent);
    }
}
