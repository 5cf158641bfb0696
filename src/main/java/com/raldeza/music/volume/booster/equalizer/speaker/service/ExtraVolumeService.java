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

/**
 * Bound service that applies equalizer, bass boost, virtualizer and loudness effects on audio
 * session 0, sharing the output mix with other apps. The effects live as fields so the binder stub
 * and the lifecycle callbacks act on the same instances.
 */
public class ExtraVolumeService extends Service
{
    public AudioManager audioManager;
    Equalizer equalizer;
    BassBoost bassBoost;
    Virtualizer virtualizer;
    int[] bandLevels;
    boolean boosting;
    /**
     * Volatile because the binder can create, replace or null this field on binder threads while
     * the lifecycle callbacks also read it.
     */
    private volatile LoudnessEnhancer loudnessEnhancer;
    /**
     * True only while a control listener has reported that control is granted. It decides whether
     * losing control shows the occupied toast.
     */
    boolean eqOccupied;
    private PowerManager.WakeLock wakeLock;
    /**
     * The binder handed to clients. Each setter returns quietly when its effect is null or throws,
     * so the caller never sees a failure from the audio framework.
     */
    private final BoostService.BoostServiceStub binder = new BoostService.BoostServiceStub()
    {
        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final int bandLevelRange(int band)
        {
            return getBandLevelRange(band);
        }

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final int bandLevel(int band)
        {
            return getBandLevel(band);
        }

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void setBassStrength(int strength)
        {
            try
            {
                if (bassBoost == null)
                    return;
                bassBoost.setEnabled(true);
                // The int is narrowed to short, so values outside -32768..32767 wrap rather than
                // clamp. For example, 40000 becomes -25536.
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

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void setVirtualizerStrength(int strength)
        {
            try
            {
                if (virtualizer == null)
                    return;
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

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void setEqEnabled(boolean enable)
        {
            try
            {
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

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void setBoosting(boolean enable)
        {
            // Only a real change does anything, so repeating the same value never pauses playback.
            if (boosting != enable)
            {
                boosting = enable;
                if (audioManager != null && audioManager.isMusicActive())
                {
                    try
                    {
                        // The same key is sent twice, 1000 ms apart, while music is active. The
                        // pause is meant to give the player time to react before the second key.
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

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void setBandLevels(int band, int low, int band2, int low2, int band5)
        {
            ExtraVolumeService service;
            service = ExtraVolumeService.this;
            try
            {
                if (service.equalizer == null)
                {
                    // The equalizer is created lazily when onCreate failed or it was released, so
                    // the band levels can still be applied. Integer.MAX_VALUE is the highest
                    // priority, and session 0 is the global output mix.
                    service.equalizer = new Equalizer(Integer.MAX_VALUE, 0);
                }
                // Each band is written only if the device has that many bands and this instance
                // still holds control. Devices with fewer than five bands simply ignore the extra
                // arguments.
                if (service.equalizer.getNumberOfBands() > 0 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 0, (short) band);
                }
                if (service.equalizer.getNumberOfBands() >= 2 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 1, (short) low);
                }
                if (service.equalizer.getNumberOfBands() >= 3 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 2, (short) band2);
                }
                if (service.equalizer.getNumberOfBands() >= 4 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 3, (short) low2);
                }
                if (service.equalizer.getNumberOfBands() >= 5 && service.equalizer.hasControl())
                {
                    service.equalizer.setBandLevel((short) 4, (short) band5);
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

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void saveBandLevels(int band, int low, int band2, int low2, int band5)
        {
            // These are only cached in memory and are never pushed to the equalizer here. The
            // array is always five long, whatever band count the device has.
            if (bandLevels == null)
            {
                bandLevels = new int[5];
            }
            bandLevels[0] = band;
            bandLevels[1] = low;
            bandLevels[2] = band2;
            bandLevels[3] = low2;
            bandLevels[4] = band5;
        }

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void watchEqControl(boolean mEnabled)
        {
            final ExtraVolumeService service = ExtraVolumeService.this;
            if (mEnabled)
            {
                if (service.equalizer != null)
                {
                    // The listener is attached only when an equalizer already exists. Calling this
                    // before one is created leaves nothing watching control changes.
                    service.equalizer.setControlStatusListener(new AudioEffect.OnControlStatusChangeListener()
                    {
                        @Override
                        public final void onControlStatusChange(AudioEffect effect, boolean controlGranted)
                        {
                            // The toast appears only when control is lost after it was held, so an
                            // initial denial stays silent.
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
            // Turning the watch off also resets the flag, so a later watch does not toast on its
            // first loss.
            service.eqOccupied = false;
            if (service.equalizer != null)
            {
                service.equalizer.setControlStatusListener(null);
            }
        }

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void setLoudnessGain(int boost)
        {
            try
            {
                if (loudnessEnhancer == null)
                {
                    // Session 0 is the global mix. Any failure while creating or enabling is
                    // caught below, and the field may then stay null.
                    loudnessEnhancer = new LoudnessEnhancer(0);
                }
                if (!loudnessEnhancer.getEnabled())
                {
                    loudnessEnhancer.setEnabled(true);
                }
                // The target gain is in millibels, so 1000 means +10 dB.
                loudnessEnhancer.setTargetGain(boost);
                return;
            } catch (RuntimeException e)
            {
                e.printStackTrace();
                return;
            }
        }

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void releaseLoudnessEnhancer()
        {
            if (loudnessEnhancer != null)
            {
                loudnessEnhancer.release();
                // Nulling the field lets the next setLoudnessGain build a fresh enhancer instead
                // of touching a released one.
                loudnessEnhancer = null;
            }
        }

        @Override // com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService.BoostServiceStub
        public final void hideNotification()
        {
            dismissNotification();
        }
    };
    private boolean volumeReduced;

    /**
     * Despite the name, this lowers the music stream (3 is STREAM_MUSIC) by 15% of its maximum and
     * clears volumeReduced. For example, with a max of 15 it subtracts (int)2.25 = 2, and the
     * result is floored at 0.
     */
    private void restoreVolume()
    {
        ExtraVolumeService extraVolumeService;
        AudioManager audioManager2;
        extraVolumeService = this;
        synchronized (extraVolumeService) {
            audioManager2 = extraVolumeService.audioManager;
            if (audioManager2 == null) {
                return;
            } else {
                int volume = audioManager2.getStreamVolume(3);
                int maxVolume = extraVolumeService.audioManager.getStreamMaxVolume(3);
                extraVolumeService.volumeReduced = false;
                int newVol = volume - (int) (((double) maxVolume) * 0.15d);
                if (newVol < 0) {
                    newVol = 0;
                }
                extraVolumeService.audioManager.setStreamVolume(3, newVol, 0);
            }
        }
    }

    /**
     * Returns 0 when there is no equalizer or it refuses the call. An index other than 0 or 1
     * throws ArrayIndexOutOfBoundsException, which is not caught.
     */
    public final int getBandLevelRange(int band)
    {
        try
        {
            if (equalizer == null)
            {
                return 0;
            }
            // The equalizer reports its range as {min, max} in millibels.
            int bandLevelRange = equalizer.getBandLevelRange()[band];
            return bandLevelRange;
        } catch (UnsupportedOperationException e)
        {
            return 0;
        } catch (IllegalStateException e)
        {
            return 0;
        }
    }

    protected final void dismissNotification()
    {
        stopForeground(true);
        NotificationHelper.cancelNotification(getApplicationContext());
    }

    /**
     * Returns 0 when the effect is unavailable, so a caller cannot tell this apart from a real
     * flat level.
     */
    public final int getBandLevel(int band)
    {
        try
        {
            if (equalizer == null)
            {
                return 0;
            }
            int bandLevel = equalizer.getBandLevel((short) band);
            return bandLevel;
        } catch (UnsupportedOperationException e)
        {
            return 0;
        } catch (IllegalStateException e)
        {
            return 0;
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent)
    {
        // A new wake lock is built on every bind and overwrites the previous one. onUnbind
        // releases only the lock held in the field.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "Extra Volume Booste:ExtraVolumeService");
        if (!wakeLock.isHeld())
        {
            wakeLock.acquire();
        }
        return binder;
    }

    @Override // android.app.Service
    public void onCreate()
    {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try
        {
            // Effects are created in order and share one try block. If one constructor throws, the
            // later effects stay null, and the binder setters treat null as "do nothing".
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

    @Override // android.app.Service
    public void onDestroy()
    {
        super.onDestroy();
        // Listeners are cleared before release so that no callback reaches a released effect. The
        // loudness enhancer is not released on this path.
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
            restoreVolume();
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        float boostDegree = PrefsHelper.getFloat(this, "boost_degree", 50.0f);
        // Stored degree 50 means no boost; map the rest to a percentage.
        float loudnessVolume = ((boostDegree - 50.0f) * 1.0f / 260.0f) * 100.0f;
        float degree = loudnessVolume;
        // A boost between 0 and 1% is raised to 1% so it does not truncate to 0 and stop the
        // service. Negative values pass through unchanged.
        if (loudnessVolume < 1.0f)
        {
            if (loudnessVolume > 0.0f)
            {
                degree = 1.0f;
            }
        }
        int boostPercent = (int) degree;
        boolean eqEnabled = PrefsHelper.getBoolean(this, "eq_enable", true);
        // The service stays in the foreground while either the boost or the equalizer is on.
        // Otherwise it stops itself, although START_STICKY is still returned.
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
    @Override // android.app.Service
    public void onTaskRemoved(Intent rootIntent)
    {
        super.onTaskRemoved(rootIntent);
        // The stored boost is reset to neutral (50) before the process is killed, so the next
        // launch starts without a boost.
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
        // Killing the process ends the effects that were not released here, such as the loudness
        // enhancer, along with everything else.
        Process.killProcess(Process.myPid());
    }

    @Override // android.app.Service
    public boolean onUnbind(Intent intent)
    {
        if (wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
        }
        return super.onUnbind(intent);
    }
}
