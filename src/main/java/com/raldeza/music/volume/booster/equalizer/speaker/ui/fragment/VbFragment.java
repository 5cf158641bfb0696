/*
 * Runs a volume-boost screen with eight preset buttons, a needle knob for loudness gain and a seek
 * bar for stream volume. Preset clicks go through showAdThenApply, which may show a rate dialog or
 * an interstitial before applyPreset sets volume with applyVolume and gain with applyBoost or
 * applyBoostLevel. The knob position is stored in needle degrees under boost_degree and volume as
 * a percentage under volume_value. bindBoostService starts and binds ExtraVolumeService from those
 * values, and BoostServiceConnection pushes the stored gain once bound. restoreState and
 * highlightPreset relight the preset matching the stored values after resume or connection.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldeza.music.volume.booster.equalizer.speaker.MaxVolumeApp;
import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.base.BaseFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.service.ExtraVolumeService;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.VolumeAlertDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.DeviceUtil;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EqualizerScale;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EventTracker;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.InterstitialHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.LedView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.NeedleRoundView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.NotificationHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.RateDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.RingRoundView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.VolumeController;

public class VbFragment extends BaseFragment {

    volatile Vibrator vibrator;
    volatile Intent serviceIntent;
    VolumeController volumeController;
    /**
     * Preset code read by applyPreset; the codes do not follow button order: 1 mute, 2 is 30%, 8
     * is 60%, 3 is 100%, 4 is 125%, 5 is 150%, 7 is 175%, 6 is 200%.
     */
    private int presetIndex;
    private AudioManager audioManager;
    private BoostServiceConnection serviceConnection;
    /**
     * adPending arms an interstitial for a coming preset; clickCount only advances while nothing
     * is armed, so every second such click arms one.
     */
    private boolean adPending;
    private int clickCount = 0;
    @BindView(R.id.iv_bg_boost)
    ImageView mIvBgBoost;
    @BindView(R.id.tv_boost)
    TextView mTvBoost;
    @BindView(R.id.nr_boost)
    NeedleRoundView mNRBoost;
    @BindView(R.id.rr_boost)
    RingRoundView mRRBoost;
    @BindView(R.id.rl_knob_1)
    RelativeLayout mRlKnob1;
    @BindView(R.id.tv_preset_200)
    TextView mTvPreset200;
    @BindView(R.id.tv_preset_175)
    TextView mTvPreset175;
    @BindView(R.id.tv_preset_150)
    TextView mTvPreset150;
    @BindView(R.id.tv_preset_125)
    TextView mTvPreset125;
    @BindView(R.id.tv_preset_100)
    TextView mTvPreset100;
    @BindView(R.id.tv_preset_60)
    TextView mTvPreset60;
    @BindView(R.id.tv_preset_30)
    TextView mTvPreset30;
    @BindView(R.id.tv_preset_mute)
    TextView mTvPresetMute;
    @BindView(R.id.con_spectrum)
    public ConstraintLayout mConSpectrum;
    @BindView(R.id.seekbar_volume)
    SeekBar mSeekbarVolume;
    @BindView(R.id.led_left_1)
    public LedView mLedLeft1;
    @BindView(R.id.led_left_2)
    public LedView mLedLeft2;
    @BindView(R.id.led_right_1)
    public LedView mLedRight1;
    @BindView(R.id.led_right_2)
    public LedView mLedRight2;

    public static void showInterstitial(Activity activity) {
        InterstitialHelper.showInterstitial(activity);
    }

    /**
     * OK runs the caller's action; the dismiss listener lets the caller undo the preset highlight
     * when the dialog closes without confirmed set.
     */
    private void showWarningDialog(View.OnClickListener okListener, DialogInterface.OnDismissListener dismissListener) {
        VolumeAlertDialog dialog = new VolumeAlertDialog(context);
        dialog.setHeadsetModeMessage()
            .applyWidth(context)
            .setOkListener(okListener);
        dialog.show();
        dialog.setOnDismissListener(dismissListener);
    }

    /**
     * degree here is a boost fraction from 0 to 1, not a needle angle. With a wired headset the
     * first boost waits for the warning dialog; the flag is written only on OK, so cancelling
     * shows it again next time. Volume is set to 100% along with the gain, and highlightPreset
     * lights boost presets only at volume 100.
     */
    private void applyBoost(float degree) {
        if (audioManager.isWiredHeadsetOn() && !PrefsHelper.getBoolean(context, "head_set_mode_warning_appeared", false)) {
            showWarningDialog(v -> {
                PrefsHelper.putBoolean(context, "head_set_mode_warning_appeared", true);
                applyVolume(1.0f);
                applyBoostLevel(degree);
            }, dialog -> {
                if (!((VolumeAlertDialog) dialog).confirmed)
                    clearPresetSelection();
            });
        } else {
            applyVolume(1.0f);
            applyBoostLevel(degree);
        }
    }

    private void applyBoostLevel(float degree) {
        // Fraction to gain level: 0.25 gives 2000, 0.5 gives 4000, 1.0 gives 8000; the level is
        // then turned back into a needle angle for both dials and for storage.
        int boostLevel = (int) (degree * 8000);
        float displayDegree = EqualizerScale.levelToDegree(boostLevel);
        mNRBoost.setDegree(displayDegree);
        mRRBoost.setDegree(displayDegree);
        if (boostService != null) {
            try {
                boostService.setLoudnessGain(boostLevel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored before bindBoostService because that method reads boost_degree to decide whether
        // to start the service.
        PrefsHelper.putFloat(context, "boost_degree", displayDegree);
        bindBoostService();
    }

    private void showAdThenApply() {
        if (!adPending) {
            // Example: the first click leaves the count at 1; the second makes it 2 and arms an
            // ad; while armed the count stays put until showInterstitialThenApply shows the ad.
            clickCount++;
            if (clickCount % 2 == 0)
                adPending = true;
        }
        // Codes 4, 5, 7 and 6 are the boost presets; until the app is rated they go through the
        // rate dialog, and choosing rate applies the preset without the interstitial step.
        boolean needRate = !RateDialog.isRated(context) && (presetIndex == 4 || presetIndex == 5 || presetIndex == 7 || presetIndex == 6);
        if (needRate) {
            RateDialog.showRateDialog(activity, new RateDialog.RateListener() {
                @Override
                public void onRate() {
                    applyPreset();
                }

                @Override
                public void onLater() {
                    showInterstitialThenApply();
                }
            });
        } else {
            showInterstitialThenApply();
        }
    }

    private void applyVolume(float level) {
        // Level 0.3 with a maximum of 15 gives progress 30 and stream volume (int) 4.5 = 4; the
        // progress is stored so keptPercent can later match it back to volume 4.
        int maxVolume = volumeController.getMaxVolume();
        int progress = (int) (level * 100);
        mSeekbarVolume.setProgress(progress);
        volumeController.setVolume((int) (maxVolume * level));
        PrefsHelper.putInt(context, "volume_value", progress);
    }

    private void applyPreset() {
        // Volume-only presets (mute, 30, 60) zero the gain and release the loudness enhancer;
        // boost presets post a notification with their boost percent. Each case clears all buttons
        // before selecting its own.
        switch (presetIndex) {
            case 1: { // vb_mute
                clearPresetSelection();
                mTvPresetMute.setSelected(true);
                applyVolume(0.0f);
                applyBoostLevel(0.0f);
                stopBoostService();
                break;
            }
            case 3: { // vb_100
                clearPresetSelection();
                mTvPreset100.setSelected(true);
                applyBoost(0f);
                // applyBoost may still be waiting on the headset dialog, but this release runs at
                // once either way.
                stopBoostService();
                break;
            }
            case 5: { // vb_150
                clearPresetSelection();
                mTvPreset150.setSelected(true);
                applyBoost(0.5f);
                NotificationHelper.buildVolumeNotification(context, 50);
                break;
            }
            case 6: { // vb_200
                clearPresetSelection();
                mTvPreset200.setSelected(true);
                // Casts the host activity, so this preset assumes the fragment sits in
                // MainActivity and uses its audioManager for the headset test.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity.audioManager.isWiredHeadsetOn() && !PrefsHelper.getBoolean(context, "head_set_mode_warning_appeared", false)) {
                    showWarningDialog(v -> {
                        PrefsHelper.putBoolean(context, "head_set_mode_warning_appeared", true);
                        applyVolume(1.0f);
                        applyBoostLevel(1.0f);
                    }, dialog -> {
                        if (!((VolumeAlertDialog) dialog).confirmed)
                            clearPresetSelection();
                    });
                } else {
                    // Without a headset a separate flag guards a second warning, so the headset
                    // and speaker routes each keep warning until their dialog is confirmed once.
                    if (!audioManager.isWiredHeadsetOn() && !PrefsHelper.getBoolean(context, "not_head_set_mode_warning_appeared", false)) {
                        showWarningDialog(v -> {
                            PrefsHelper.putBoolean(context, "not_head_set_mode_warning_appeared", true);
                            applyVolume(1.0f);
                            applyBoostLevel(1.0f);
                        }, dialog -> {
                            if (!((VolumeAlertDialog) dialog).confirmed)
                                clearPresetSelection();
                        });
                    } else {
                        applyVolume(1.0f);
                        applyBoostLevel(1.0f);
                    }
                }
                // Posted right away, even while a warning dialog is still waiting for OK.
                NotificationHelper.buildVolumeNotification(context, 100);
                break;
            }
            case 7: { // vb_175
                clearPresetSelection();
                mTvPreset175.setSelected(true);
                applyBoost(0.75f);
                NotificationHelper.buildVolumeNotification(context, 75);
                break;
            }
            case 2: { // vb_30
                clearPresetSelection();
                mTvPreset30.setSelected(true);
                applyVolume(0.3f);
                applyBoostLevel(0.0f);
                stopBoostService();
                break;
            }
            case 4: { // vb_125
                clearPresetSelection();
                mTvPreset125.setSelected(true);
                applyBoost(0.25f);
                NotificationHelper.buildVolumeNotification(context, 25);
                break;
            }
            case 8: { // vb_60
                clearPresetSelection();
                mTvPreset60.setSelected(true);
                applyVolume(0.6f);
                applyBoostLevel(0.0f);
                stopBoostService();
                break;
            }
        }
    }

    private void showInterstitialThenApply() {
        // Shows an ad only when one is armed and loaded; otherwise the preset applies at once and
        // adPending stays set, so the next click tries again.
        if (adPending && MaxVolumeApp.interstitialAd != null && MaxVolumeApp.interstitialAd.isLoaded()) {
            MaxVolumeApp.showInterstitial(new MaxVolumeApp.AdClosedCallback() {
                @Override
                public void onDismissed() {
                    // The preset is applied only when the ad closes, reading presetIndex as it is
                    // at that moment.
                    applyPreset();
                }
            });
            // Disarmed right after showing, so the next ad needs two more counted clicks.
            adPending = false;
        } else {
            applyPreset();
        }
    }

    /**
     * Static, so it touches only the static boostService; it releases the enhancer and prints and
     * swallows any exception.
     */
    private static void stopBoostService() {
        try {
            if (boostService != null) {
                boostService.releaseLoudnessEnhancer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void bindBoostService() {
        // The two eq_enable reads use different defaults: with the key unset the service starts
        // only for a positive boost, and the stop branch below is never taken.
        float currentPercent = EqualizerScale.toPercent(PrefsHelper.getFloat(context, "boost_degree", 50.0f));
        boolean isEqEnabled = PrefsHelper.getBoolean(context, "eq_enable", false);
        if (currentPercent > 0 || isEqEnabled) {
            // serviceIntent stays set once created, so the foreground service is started at most
            // once per fragment instance; the knob listener also checks it as a started flag.
            if (serviceIntent == null) {
                serviceIntent = new Intent(context, ExtraVolumeService.class);
                ContextCompat.startForegroundService(context, serviceIntent);
            }
            if (serviceConnection == null)
                serviceConnection = new BoostServiceConnection();
            // serviceBound holds the result of bindService. It keeps the fragment from binding
            // twice and tells onDestroy whether to unbind.
            if (!serviceBound) {
                try {
                    serviceBound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        boolean eqEnable = PrefsHelper.getBoolean(context, "eq_enable", true);
        if (currentPercent == 0.0f && !eqEnable) {
            stopBoostService();
        } else {
            float percent = currentPercent;
            // A small positive boost rounds up so it does not show as 0: 0.4 becomes 1, where the
            // int cast alone would give 0.
            if (percent > 0.0f && percent < 1.0f)
                percent = 1.0f;
            NotificationHelper.buildVolumeNotification(context, (int) percent);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both layouts must hold every bound id, and ButterKnife.bind must run before any view
        // field below is used.
        int layoutId = DeviceUtil.isTablet(activity) ? R.layout.fra_vb_tablet : R.layout.fra_vb_phone;
        View view = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeController = new VolumeController(audioManager);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        bindBoostService();
        mNRBoost.setOnChangeListener(new NeedleRoundView.DegreeChangeListener() {
            @Override
            public void onDegreeChanging() {
                // Stops the parent view from taking over the drag while the needle turns.
                mNRBoost.getParent().requestDisallowInterceptTouchEvent(true);
                float degree = mNRBoost.getDegree();
                mRRBoost.setDegree(degree);
                // needle degrees 50..310 map to boost levels 0..8000
                int boostLevel = (int) (8000 * (degree - 50) / 260);
                // Example: 180 degrees gives 8000 * 130 / 260 = 4000; the gain is sent live, while
                // the angle is stored only on release.
                if (boostService != null) {
                    try {
                        boostService.setLoudnessGain(boostLevel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Turning the knob from 0% starts and binds the service if nothing has started it
                // yet; the live degree is stored first, since bindBoostService reads it.
                if (serviceIntent == null) {
                    PrefsHelper.putFloat(context, "boost_degree", degree);
                    bindBoostService();
                }
                try {
                    if (vibrator != null) {
                        // A 15 ms tick on each change event.
                        vibrator.vibrate(15);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int boostPercent = (int) EqualizerScale.toPercent(degree);
                // The stored volume percentage wins; only without one is the live stream volume
                // used, so the highlight follows the preset value rather than the rounded stream
                // level.
                int volumeProgress = PrefsHelper.getInt(context, "volume_value", (int) (volumeController.getVolume() * 100.0f / volumeController.getMaxVolume()));
                clearPresetSelection();
                highlightPreset(boostPercent, volumeProgress);
            }

            @Override
            public void onDegreeChangeFinished() {
                // Persisting the final angle before bindBoostService lets it start or stop the
                // service and refresh the notification for the new boost.
                PrefsHelper.putFloat(context, "boost_degree", mNRBoost.getDegree());
                EventTracker.logEvent(getContext(), "move_which", "boost");
                bindBoostService();
            }
        });

        // Example: volume 7 of 15 gives 46.67, cut to 46. Calling setProgress before setMax(100)
        // relies on the SeekBar default maximum of 100.
        int currentVolumeProgress = (int) (volumeController.getVolume() * 1.0f / volumeController.getMaxVolume() * 100.0f);
        mSeekbarVolume.setProgress(currentVolumeProgress);
        mSeekbarVolume.setMax(100);
        mSeekbarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags move the stream volume; setProgress calls from code, such as
                // applyVolume, arrive with fromUser false.
                if (fromUser) {
                    mSeekbarVolume.getParent().requestDisallowInterceptTouchEvent(true);
                    // Progress 50 with maximum 15 gives 7.5, cut to 7. volume_value is saved only
                    // when the drag ends, so the highlight uses the live progress.
                    volumeController.setVolume((int) (progress * 0.01 * volumeController.getMaxVolume()));
                    int boostPercent = (int) EqualizerScale.toPercent(PrefsHelper.getFloat(context, "boost_degree", 50.0f));
                    clearPresetSelection();
                    highlightPreset(boostPercent, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PrefsHelper.putInt(context, "volume_value", mSeekbarVolume.getProgress());
                EventTracker.logEvent(context, "move_which", "seekbar_from_user");
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinds only when bindService succeeded; an IllegalArgumentException, which
            // unbindService throws for an unregistered connection, is swallowed.
            if (serviceBound) {
                context.unbindService(serviceConnection);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default 50.0 is a needle angle, which the knob formula maps to gain level 0.
        float degree = PrefsHelper.getFloat(context, "boost_degree", 50.0f);
        mNRBoost.setDegree(degree);
        mRRBoost.setDegree(degree);
        // The live stream volume overrides the stored percentage on resume when they differ, so
        // changes made outside the app are reflected.
        int volume = (int) (volumeController.getVolume() * 100.0f / volumeController.getMaxVolume());
        volume = keptPercent(volume, volumeController.getVolume(), volumeController.getMaxVolume());
        PrefsHelper.putInt(context, "volume_value", volume);
        mSeekbarVolume.setProgress(volume);
        restoreState();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_preset_mute:
                // presetIndex is set before showAdThenApply because applyPreset reads it later,
                // possibly after a dialog or ad; a new click in between replaces the preset that
                // gets applied.
                presetIndex = 1;
                EventTracker.logEvent(context, "click_which", "vb_mute");
                showAdThenApply();
                break;
            case R.id.tv_preset_30:
                presetIndex = 2;
                EventTracker.logEvent(context, "click_which", "vb_30");
                showAdThenApply();
                break;
            case R.id.tv_preset_60:
                presetIndex = 8;
                EventTracker.logEvent(context, "click_which", "vb_60");
                showAdThenApply();
                break;
            case R.id.tv_preset_100:
                presetIndex = 3;
                EventTracker.logEvent(context, "click_which", "vb_100");
                showAdThenApply();
                break;
            case R.id.tv_preset_125:
                presetIndex = 4;
                EventTracker.logEvent(context, "click_which", "vb_125");
                showAdThenApply();
                break;
            case R.id.tv_preset_150:
                presetIndex = 5;
                EventTracker.logEvent(context, "click_which", "vb_150");
                showAdThenApply();
                break;
            case R.id.tv_preset_175:
                presetIndex = 7;
                EventTracker.logEvent(context, "click_which", "vb_175");
                showAdThenApply();
                break;
            case R.id.tv_preset_200:
                presetIndex = 6;
                EventTracker.logEvent(context, "click_which", "vb_200");
                showAdThenApply();
                break;
            default:
                break;
        }
    }

    /**
     * The stored percentage while it still gives this volume, as the seek bar sets it, so its
     * preset stays lit; otherwise the given percentage.
     */
    private int keptPercent(int percent, int volume, int maxVolume) {
        int stored = PrefsHelper.getInt(context, "volume_value", percent);
        // Example: stored 30, maximum 15, volume 4: 30 * 0.01 * 15 = 4.5, cut to 4, matches, so 30
        // is kept instead of the computed 26.
        return (int) (stored * 0.01 * maxVolume) == volume ? stored : percent;
    }

    public final void syncVolumeProgress(int currentVolume, int maxVolume) {
        // Called with the live volume; does nothing before the seek bar is bound, and otherwise
        // stores the kept percentage so later highlights agree with the bar.
        int percent = (int) (currentVolume * 1.0f / maxVolume * 100.0f);
        if (mSeekbarVolume != null) {
            percent = keptPercent(percent, currentVolume, maxVolume);
            mSeekbarVolume.setProgress(percent);
            PrefsHelper.putInt(context, "volume_value", percent);
        }
    }

    final void clearPresetSelection() {
        // A null mute button means the views are not bound yet; the buttons are bound together in
        // onCreateView.
        if (mTvPresetMute == null) return;
        mTvPresetMute.setSelected(false);
        mTvPreset30.setSelected(false);
        mTvPreset60.setSelected(false);
        mTvPreset100.setSelected(false);
        mTvPreset125.setSelected(false);
        mTvPreset150.setSelected(false);
        mTvPreset175.setSelected(false);
        mTvPreset200.setSelected(false);
    }

    final void highlightPreset(int boostPercent, int volumePercent) {
        if (mTvPresetMute == null) return;
        // Only exact matches light a button: boost 0 with volume 0, 30, 60 or 100 picks a volume
        // preset, and volume 100 with boost 25, 50, 75 or 100 picks a boost preset. Example: boost
        // 50 at volume 90 lights nothing. Callers clear first, since this only sets selection.
        if (volumePercent <= 100 && boostPercent == 0) {
            if (volumePercent == 0) {
                mTvPresetMute.setSelected(true);
            } else if (volumePercent == 30) {
                mTvPreset30.setSelected(true);
            } else if (volumePercent == 60) {
                mTvPreset60.setSelected(true);
            } else if (volumePercent == 100) {
                mTvPreset100.setSelected(true);
            }
        } else if (volumePercent == 100 && boostPercent > 0) {
            if (boostPercent == 25) {
                mTvPreset125.setSelected(true);
            } else if (boostPercent == 50) {
                mTvPreset150.setSelected(true);
            } else if (boostPercent == 75) {
                mTvPreset175.setSelected(true);
            } else if (boostPercent == 100) {
                mTvPreset200.setSelected(true);
            }
        }
    }

    public final void restoreState() {
        // Returns when the fragment has no context, and skips highlighting until volumeController
        // exists, which it does after onCreateView or a service connection.
        if (context == null) return;
        float boostFloat = PrefsHelper.getFloat(context, "boost_degree", 50.0f);
        float boostPercent = EqualizerScale.toPercent(boostFloat);
        if (volumeController != null) {
            int volumePercent = PrefsHelper.getInt(context, "volume_value",
                    (int) (volumeController.getVolume() * 100.0f / volumeController.getMaxVolume()));
            clearPresetSelection();
            highlightPreset((int) boostPercent, volumePercent);
        }
    }

    /**
     * Turns the binder into the boostService interface, rebuilds the audio helpers, resyncs the
     * seek bar and highlight, then sends the stored gain; onServiceDisconnected leaves
     * boostService as it was.
     */
    final class BoostServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            boostService = BoostService.BoostServiceStub.asInterface(service);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volumeController = new VolumeController(audioManager);
            syncVolumeProgress(volumeController.getVolume(), volumeController.getMaxVolume());
            restoreState();
            // A boost stored before the service was bound is applied now, mapped as the knob does.
            float degree = PrefsHelper.getFloat(context, "boost_degree", 50.0f);
            try {
                boostService.setLoudnessGain((int) (8000 * (degree - 50) / 260));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
