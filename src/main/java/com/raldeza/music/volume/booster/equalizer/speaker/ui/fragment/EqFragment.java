/*
 * Drives the equalizer screen: five band sliders, bass and virtualizer knobs, an on/off switch and
 * a genre picker, all kept in step with a remote boost service bound over a ServiceConnection.
 * Settings live in preferences (eq_enable, BASS_DEGREE, vir_degree, current_genre,
 * genre_custom_json, custom_genre_list). Each apply method reads them, updates the views and, when
 * boostService is connected, sends values to the service. onCreateView reads the device level
 * range, restores the views, wires listeners and starts and binds the service; onServiceConnected
 * then replays the same apply steps so the service catches up with what the views show. Positions
 * below 22 use the preset band tables, 22 is the editable custom slot stored as JSON, and higher
 * positions index the saved custom genres; onDestroy unbinds and stores the current position.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.base.BaseActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.base.BaseFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.service.ExtraVolumeService;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AdapteHeightTextView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.CustomGenre;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.DeviceUtil;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EqSeekBar;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EqualizerPresets;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EqualizerScale;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EventTracker;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.GsonHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.LedView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.NeedleRoundView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.NotificationHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.RingRoundView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TypeReference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EqFragment extends BaseFragment {
    @BindView(R.id.ll_led_visualizer_left)
    public LinearLayout mLlLedVisualizerLeft;
    @BindView(R.id.led_left_1)
    public LedView mLedLeft1;
    @BindView(R.id.led_left_2)
    public LedView mLedLeft2;
    @BindView(R.id.ll_led_visualizer_right)
    public LinearLayout mLlLedVisualizerRight;
    @BindView(R.id.led_right_1)
    public LedView mLedRight1;
    @BindView(R.id.led_right_2)
    public LedView mLedRight2;
    @BindView(R.id.con_knob)
    public ConstraintLayout mConKnob;
    @BindView(R.id.chb_switch)
    public CheckBox mChbSwitch;
    @BindView(R.id.tv_mode)
    public TextView mTvMode;
    @BindView(R.id.vbEqualizer0)
    public EqSeekBar mVbEqualizer0;
    @BindView(R.id.tvEqualizerValue0)
    TextView mTvEqualizerValue0;
    @BindView(R.id.vbEqualizer1)
    public EqSeekBar mVbEqualizer1;
    @BindView(R.id.tvEqualizerValue1)
    TextView mTvEqualizerValue1;
    @BindView(R.id.vbEqualizer2)
    public EqSeekBar mVbEqualizer2;
    @BindView(R.id.tvEqualizerValue2)
    TextView mTvEqualizerValue2;
    @BindView(R.id.vbEqualizer3)
    public EqSeekBar mVbEqualizer3;
    @BindView(R.id.tvEqualizerValue3)
    TextView mTvEqualizerValue3;
    @BindView(R.id.vbEqualizer4)
    public EqSeekBar mVbEqualizer4;
    @BindView(R.id.tvEqualizerValue4)
    TextView mTvEqualizerValue4;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.nr_bass)
    NeedleRoundView mNRBass;
    @BindView(R.id.rr_bass)
    RingRoundView mRRBass;
    @BindView(R.id.tv_bass)
    public AdapteHeightTextView mTvBass;
    @BindView(R.id.rl_knob_1)
    RelativeLayout mRlKnob1;
    @BindView(R.id.nr_vir)
    NeedleRoundView mNRVir;
    @BindView(R.id.rr_vir)
    RingRoundView mRRVir;
    @BindView(R.id.tv_virtualizer)
    public AdapteHeightTextView mTvVirtualizer;
    @BindView(R.id.rl_knob_2)
    RelativeLayout mRlKnob2;
    @BindView(R.id.ll_menu)
    LinearLayout mLlMenu;

    public int genrePickCount;
    /**
     * Position in the combined genre list: below 22 a preset, 22 the custom slot, above 22 a saved
     * custom genre at currentGenre - presetNames.length. It is stored under current_genre in
     * onDestroy and by slider edits on the custom slot.
     */
    public int currentGenre;
    public GsonHelper jsonHelper;
    /**
     * Preset names followed by saved custom genre names, in the order passed to the genre list
     * dialog; it is built as an ArrayList, which onViewClicked relies on when casting.
     */
    public List<String> genreNames;
    /**
     * Custom genres decoded from custom_genre_list; empty when nothing is saved.
     */
    public ArrayList<CustomGenre> customGenres;

    private View rootView;
    /**
     * Band level range read from a temporary Equalizer in onCreateView; both stay 0 if that read
     * fails. maxLevel is also the offset that turns a band level into slider progress.
     */
    private short maxLevel;
    private short minLevel;
    /**
     * Created once and reused, so the foreground service is started only on the first
     * bindVolumeService call that needs it.
     */
    private volatile Intent serviceIntent;
    private VolumeServiceConnection serviceConnection;

    /**
     * Tells the service whether to watch the equalizer controls; skipped while boostService is
     * null, and remote failures are only printed.
     */
    private void setServiceEnabled(boolean enabled) {
        if (boostService != null) {
            try {
                boostService.watchEqControl(enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a knob angle linearly to a virtualizer strength: degree 50 gives 0, 180 gives 500 and
     * 310 gives about 1000, truncated by the short cast. With the equalizer switched off the
     * strength is forced to 0. A null boostService throws inside the try and is only printed.
     */
    private void applyVirDegree(float degree) {
        if (PrefsHelper.getBoolean(context, "eq_enable", true)) {
            final float strength = degree * 3.8461537F + -192.3077F;
            try {
                boostService.setVirtualizerStrength((short) strength);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                boostService.setVirtualizerStrength((short) 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same angle-to-strength mapping as applyVirDegree, sent as bass strength instead; eq_enable
     * off forces 0.
     */
    private void applyBassDegree(float degree) {
        if (PrefsHelper.getBoolean(context, "eq_enable", true)) {
            final float strength = degree * 3.8461537F + -192.3077F;
            try {
                boostService.setBassStrength((short) strength);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                boostService.setBassStrength((short) 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enables or greys out all five band sliders together; only the view state changes, no levels
     * are sent.
     */
    private void setBandsEnabled(boolean enabled) {
        mVbEqualizer0.setEnable(enabled);
        mVbEqualizer1.setEnable(enabled);
        mVbEqualizer2.setEnable(enabled);
        mVbEqualizer3.setEnable(enabled);
        mVbEqualizer4.setEnable(enabled);
    }

    /**
     * Sends the switch state to the service, persists it, then keeps the notification in step:
     * built with the boost percent while boosting or enabled, hidden otherwise.
     */
    private void applyEnableSwitch(boolean enable) {
        try {
            // When boostService is null this call throws first, so the preference write and
            // notification steps below are skipped; applyAllSettings writes eq_enable itself
            // before calling here.
            boostService.setEqEnabled(enable);
            PrefsHelper.putBoolean(context, "eq_enable", enable);

            // boost_degree defaults to 50, and the percent is truncated to an int, so a percent
            // below 1 counts as 0 here.
            final int boostPercent = (int) EqualizerScale.toPercent(PrefsHelper.getFloat(context, "boost_degree", 50));
            if (boostPercent > 0 || enable) {
                NotificationHelper.buildVolumeNotification(context, boostPercent);
            } else {
                boostService.hideNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts and binds the service only when boosting or the equalizer is on, then builds or
     * cancels the notification. synchronized keeps two callers from both seeing a null
     * serviceIntent and starting the service twice.
     */
    private synchronized void bindVolumeService() {
        final float boostPercent = EqualizerScale.toPercent(PrefsHelper.getFloat(context, "boost_degree", 50));
        // With eq_enable unset, this read gives false and the one below gives true: the service is
        // not started, but a notification is still built.
        final boolean eqEnabled = PrefsHelper.getBoolean(context, "eq_enable", false);

        if (boostPercent > 0 || eqEnabled) {
            if (serviceIntent == null) {
                serviceIntent = new Intent(context, ExtraVolumeService.class);
                // startForegroundService lets the service be started even when the app is not in
                // the foreground on newer Android releases.
                ContextCompat.startForegroundService(context, serviceIntent);
            }

            if (serviceConnection == null) {
                serviceConnection = new VolumeServiceConnection();
            }

            // serviceBound holds the bindService result, so a successful bind is not repeated
            // and onDestroy unbinds only then.
            if (!serviceBound) {
                try {
                    serviceBound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        final boolean enable = PrefsHelper.getBoolean(context, "eq_enable", true);
        if (boostPercent == 0 && !enable)
            NotificationHelper.cancelNotification(context);
        else {
            // A boost between 0 and 1 percent is shown as 1 so the notification does not read 0
            // while boost is active; e.g. 0.4 becomes 1, while 37.8 becomes 37 through the int
            // cast.
            float shownPercent = boostPercent;
            if (boostPercent > 0 && boostPercent < 1)
                shownPercent = 1;
            NotificationHelper.buildVolumeNotification(context, (int) shownPercent);
        }

    }

    /**
     * Rebuilds genreNames and customGenres from scratch: preset names first, then the names of
     * custom genres decoded from the custom_genre_list JSON, so a custom genre sits in genreNames
     * at presetNames.length plus its index in customGenres.
     */
    private void loadGenres() {

        genreNames = new ArrayList<>();
        jsonHelper = new GsonHelper();

        final EqualizerPresets presets = new EqualizerPresets(context);
        for (int i = 0; i < presets.presetNames.length; i++)
            genreNames.add(presets.presetNames[i]);

        final String jsonCustomGenres = PrefsHelper.getString(context, "custom_genre_list", "");

        customGenres = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonCustomGenres)) {
            // The anonymous subclass captures the generic type ArrayList<CustomGenre> so the JSON
            // decoder builds CustomGenre elements rather than untyped maps.
            final Type type = new TypeReference<ArrayList<CustomGenre>>() {
            }.type;
            customGenres = jsonHelper.fromJson(jsonCustomGenres, type);

            for (int i = 0; i < customGenres.size(); i++) {
                final CustomGenre genre = customGenres.get(i);
                genreNames.add(genre.name);
            }
        }

    }

    /**
     * Restores the bass knob from BASS_DEGREE (default 310, a strength near 1000 in
     * applyBassDegree), sending it to the service when connected and always redrawing both knob
     * views, enabled per the switch.
     */
    private void applyBassSettings() {
        final boolean enabled = mChbSwitch.isChecked();
        float degree = PrefsHelper.getFloat(context, "BASS_DEGREE", 310F);
        if (boostService != null)
            applyBassDegree(degree);
        mRRBass.setEnabled(enabled);
        mNRBass.setEnable(enabled);
        mRRBass.setDegree(degree);
        mNRBass.setDegree(degree);
    }

    /**
     * Virtualizer counterpart of applyBassSettings, reading vir_degree with the same 310 default.
     */
    private void applyVirSettings() {
        final boolean enable = mChbSwitch.isChecked();
        float degree = PrefsHelper.getFloat(context, "vir_degree", 310F);
        if (boostService != null)
            applyVirDegree(degree);
        mRRVir.setEnabled(enable);
        mRRVir.setDegree(degree);
        mNRVir.setEnable(enable);
        mNRVir.setDegree(degree);
    }

    /**
     * Reapplies the saved genre to the sliders, sends the slider levels to the service if it is
     * connected, and matches slider enablement to the switch. Called from onCreateView and again
     * from onServiceConnected, where the send actually reaches the service.
     */
    private void restoreGenre() {
        currentGenre = PrefsHelper.getInt(context, "current_genre", 0);
        if (this.currentGenre <= 22) {
            setGenre(this.currentGenre);
            mTvMode.setText(EqualizerPresets.presetNames[currentGenre]);
        } else if (currentGenre > 22) {
            // A position above the presets indexes customGenres after subtracting the preset
            // count; a position past the end of customGenres throws IndexOutOfBoundsException.
            final int cusIndex = currentGenre - EqualizerPresets.presetNames.length;
            CustomGenre customGenre = customGenres.get(cusIndex);
            setBandProgress(customGenre.band0, customGenre.band1, customGenre.band2, customGenre.band3, customGenre.band4);
            mTvMode.setText(customGenre.name);
        }

        if (boostService != null)
            pushBandsToService();

        setBandsEnabled(mChbSwitch.isChecked());
    }

    /**
     * Runs on every switch toggle: persists the switch, sends it to the service, reapplies bass
     * and virtualizer, updates the sliders and finally starts or binds the service if it is now
     * needed.
     */
    protected final void applyAllSettings() {
        PrefsHelper.putBoolean(context, "eq_enable", mChbSwitch.isChecked());
        applyEnableSwitch(mChbSwitch.isChecked());
        applyBassSettings();
        applyVirSettings();
        setBandsEnabled(mChbSwitch.isChecked());
        bindVolumeService();
    }

    /**
     * Moves the sliders to a genre's levels without sending them; callers push separately. Slot 22
     * loads the custom levels saved as JSON (all zeros under the eq_custom name when none are
     * saved); other slots read the preset table, scaled by 100 and offset by maxLevel.
     */
    public final void setGenre(int genre) {
        currentGenre = genre;

        if (currentGenre == 22) {
            final String defaultJson = jsonHelper.toJson(
                    new CustomGenre(getString(R.string.eq_custom), 0, 0, 0, 0, 0)
            );
            final String customJson = PrefsHelper.getString(context, "genre_custom_json", defaultJson);
            final CustomGenre genreCustom = jsonHelper.fromJson(customJson, CustomGenre.class);

            setBandProgress(
                    genreCustom.band0, genreCustom.band1, genreCustom.band2, genreCustom.band3, genreCustom.band4
            );
        } else {
            // Progress is level plus maxLevel: with a range of -1500 to 1500 and a preset value of
            // 3, progress is 1500 + 300 = 1800, which pushBandsToService turns back into 1800 -
            // 1500 = 300.
            mVbEqualizer0.setProgress(maxLevel + EqualizerPresets.allPresets[genre][0] * 100);
            mVbEqualizer1.setProgress(maxLevel + EqualizerPresets.allPresets[genre][1] * 100);
            mVbEqualizer2.setProgress(maxLevel + EqualizerPresets.allPresets[genre][2] * 100);
            mVbEqualizer3.setProgress(maxLevel + EqualizerPresets.allPresets[genre][3] * 100);
            mVbEqualizer4.setProgress(maxLevel + EqualizerPresets.allPresets[genre][4] * 100);
        }

    }

    /**
     * Takes band levels, not progress, and offsets each by maxLevel; a level of 0 puts the slider
     * at maxLevel, the middle of a range such as -1500 to 1500.
     */
    public final void setBandProgress(int p0, int p1, int p2, int p3, int p4) {

        mVbEqualizer0.setProgress(maxLevel + p0);
        mVbEqualizer1.setProgress(maxLevel + p1);
        mVbEqualizer2.setProgress(maxLevel + p2);
        mVbEqualizer3.setProgress(maxLevel + p3);
        mVbEqualizer4.setProgress(maxLevel + p4);
    }

    /**
     * Updates only the label and the stored position; the sliders and the service are left as they
     * are. The null check covers calls made before the views are bound.
     */
    public final void showGenre(String name, int position) {
        if (mTvMode != null)
            mTvMode.setText(name);

        currentGenre = position;
    }

    /**
     * Converts the five slider positions to band levels and sends them, or sends all zeros while
     * eq_enable is off; any failure, including a null service, is caught and printed.
     */
    public final void pushBandsToService() {

        try {
            // Slider progress runs from 0 to max-min, so the lowest band level is added to turn it
            // into a level.
            final int lowestLevel = boostService.bandLevelRange(0);
            final int level0 = mVbEqualizer0.getProgress() + lowestLevel;
            final int level1 = mVbEqualizer1.getProgress() + lowestLevel;
            final int level2 = mVbEqualizer2.getProgress() + lowestLevel;
            final int level3 = mVbEqualizer3.getProgress() + lowestLevel;
            final int level4 = mVbEqualizer4.getProgress() + lowestLevel;

            if (PrefsHelper.getBoolean(context, "eq_enable", true)) {
                boostService.setBandLevels(level0, level1, level2, level3, level4);
            } else {
                boostService.setBandLevels(0, 0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tablets and phones get separate layouts; both must contain every view id bound above, or
        // ButterKnife.bind fails on the missing required view.
        final View view = DeviceUtil.isTablet(activity) ?
                LayoutInflater.from(getContext()).inflate(R.layout.fra_eq_tablet, container, false) :
                LayoutInflater.from(getContext()).inflate(R.layout.fra_eq_phone, container, false);

        this.rootView = view;
        ButterKnife.bind(this, rootView);

        Equalizer equalizer = null;
        try {
            // A temporary Equalizer on the global session, used only to read the level range and
            // current levels; it is released straight after, also when a read fails.
            equalizer = new Equalizer(Integer.MAX_VALUE, 0);

            this.minLevel = equalizer.getBandLevelRange()[0];
            this.maxLevel = equalizer.getBandLevelRange()[1];

            final EqSeekBar[] seekBars = {
                    mVbEqualizer0, mVbEqualizer1, mVbEqualizer2,
                    mVbEqualizer3, mVbEqualizer4
            };
            for (int i = 0; i < seekBars.length; i++) {
                // Slider max is the width of the level range, e.g. 3000 for -1500 to 1500; the
                // listener is attached here so that slider changes reach seekBarListener.
                seekBars[i].setMax(maxLevel - minLevel);
                seekBars[i].setProgress(equalizer.getBandLevel((short) i));
                seekBars[i].setOnSeekBarChangeListener(seekBarListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (equalizer != null)
                equalizer.release();
        }

        // Genres must be loaded before the saved position is resolved below, since positions above
        // 22 index customGenres.
        loadGenres();

        final boolean enableSwitch = PrefsHelper.getBoolean(context, "eq_enable", true);
        // Set before the switch listener is attached further down, so restoring the saved state
        // does not trigger applyAllSettings.
        mChbSwitch.setChecked(enableSwitch);

        currentGenre = PrefsHelper.getInt(context, "current_genre", 0);
        if (this.currentGenre <= 22) {
            mTvMode.setText(EqualizerPresets.presetNames[currentGenre]);
        } else if (currentGenre > 22) {
            final int cusIndex = currentGenre - EqualizerPresets.presetNames.length;
            CustomGenre customGenre = customGenres.get(cusIndex);
            setBandProgress(customGenre.band0, customGenre.band1, customGenre.band2, customGenre.band3, customGenre.band4);
            mTvMode.setText(customGenre.name);
        }

        // These run before the service is connected, so here they mainly update the views;
        // onServiceConnected repeats them to send the values.
        applyBassSettings();
        applyVirSettings();
        restoreGenre();

        mNRBass.setOnChangeListener(new NeedleRoundView.DegreeChangeListener() {
            @Override
            public void onDegreeChanging() {
                // Stops the parent from taking over the touch while the needle is dragged, so the
                // knob keeps receiving moves.
                mNRBass.getParent().requestDisallowInterceptTouchEvent(true);
                final float degree = mNRBass.getDegree();
                mRRBass.setDegree(degree);
                // Applied live on each move; the angle is saved only when the drag finishes.
                applyBassDegree(degree);
            }

            @Override
            public void onDegreeChangeFinished() {
                final float degree = mNRBass.getDegree();
                // Stored under the key applyBassSettings reads, so the knob reopens at this angle.
                PrefsHelper.putFloat(context, "BASS_DEGREE", degree);
                EventTracker.logEvent(context, "move_which", "eq_bass");
            }
        });

        mNRVir.setOnChangeListener(new NeedleRoundView.DegreeChangeListener() {
            @Override
            public void onDegreeChanging() {
                mNRVir.getParent().requestDisallowInterceptTouchEvent(true);
                final float degree = mNRVir.getDegree();
                mRRVir.setDegree(degree);
                applyVirDegree(degree);
            }

            @Override
            public void onDegreeChangeFinished() {
                final float degree = mNRVir.getDegree();
                // Same key that applyVirSettings reads.
                PrefsHelper.putFloat(context, "vir_degree", degree);
                EventTracker.logEvent(context, "move_which", "eq_vir");
            }
        });

        mChbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final String sw = isChecked ? "on" : "off";
                EventTracker.logEvent(context, "click_which", "eq_switch_" + sw);
                // Every toggle reapplies the whole state, which also starts and binds the service
                // when the switch turns on.
                applyAllSettings();
            }
        });

        // bindService reports the connection later through VolumeServiceConnection, so on a first
        // bind boostService may still be null here, in which case setServiceEnabled does nothing.
        bindVolumeService();
        setServiceEnabled(true);

        return rootView;
    }

    /**
     * Handles every slider change: logs which band a user moved, then, when connected, either
     * saves the sliders as the custom genre or marks the genre as custom, and sends the levels.
     */
    private EqSeekBar.OnValueChangeListener seekBarListener = new EqSeekBar.OnValueChangeListener() {
        @Override
        public final void onValueChanged(EqSeekBar view, boolean finished, boolean fromUser) {
            if (fromUser) {
                if (view.isEnabled()) {
                    int[] ids = {
                            mVbEqualizer0.getId(), mVbEqualizer1.getId(), mVbEqualizer2.getId(),
                            mVbEqualizer3.getId(), mVbEqualizer4.getId()
                    };

                    // Finds the moved slider's index by view id; which stays -1 for any other
                    // view, and then nothing is logged.
                    int which = -1;
                    for (int i = 0; i < 5; i++) {
                        if (ids[i] == view.getId()) {
                            which = i;
                            break;
                        }
                    }

                    if (which >= 0 && which <= 4) {
                        String s = "";
                        switch (which) {
                            case 0:
                                s = "60Hz";
                                break;
                            case 1:
                                s = "230Hz";
                                break;
                            case 2:
                                s = "910Hz";
                                break;
                            case 3:
                                s = "3kHz";
                                break;
                            case 4:
                                s = "14KHz";
                                break;
                        }
                        EventTracker.logEvent(context, "move_which", "seekbar_" + s);
                    }

                }
            }
            if (boostService != null) {
                // While on the custom slot, each user move is saved as the custom genre, the
                // custom index is stored and the levels are pushed.
                if (fromUser && currentGenre == 22) {

                    // Left at 0 if the range query fails, so the saved levels would equal the raw
                    // progress values.
                    int lowestLevel = 0;
                    try {
                        lowestLevel = boostService.bandLevelRange(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final int level0 = mVbEqualizer0.getProgress() + lowestLevel;
                    final int level1 = mVbEqualizer1.getProgress() + lowestLevel;
                    final int level2 = mVbEqualizer2.getProgress() + lowestLevel;
                    final int level3 = mVbEqualizer3.getProgress() + lowestLevel;
                    final int level4 = mVbEqualizer4.getProgress() + lowestLevel;

                    // The saved custom levels are band levels, the form setGenre reads back
                    // through setBandProgress.
                    final CustomGenre customGenre = new CustomGenre(
                            getString(R.string.eq_custom), level0, level1, level2, level3, level4
                    );
                    String customJson = jsonHelper.toJson(customGenre, CustomGenre.class);
                    PrefsHelper.putString(context, "genre_custom_json", customJson);
                    // Saving 22 as current_genre here makes the custom slot reopen after a restart
                    // even before onDestroy stores it.
                    PrefsHelper.putInt(context, "current_genre", 22);
                    pushBandsToService();
                } else {
                    // Any change reported as finished while off the custom slot switches the label
                    // and position to custom, but does not write genre_custom_json; only a later
                    // user move on the custom slot saves it.
                    if (finished) {
                        mTvMode.setText(R.string.eq_custom);
                        currentGenre = 22;
                    }
                    pushBandsToService();
                }
            }
        }
    };

    /**
     * Receives the bound service and replays the saved state onto it, since the apply calls in
     * onCreateView ran before a service was available.
     */
    final class VolumeServiceConnection implements ServiceConnection {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            // Wraps the binder in the BoostService interface; every later service call in this
            // class goes through this field.
            boostService = BoostService.BoostServiceStub.asInterface(binder);

            final boolean enabled = PrefsHelper.getBoolean(context, "eq_enable", true);
            try {
                boostService.setBoosting(enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            applyEnableSwitch(enabled);
            applyBassSettings();
            applyVirSettings();
            restoreGenre();
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setServiceEnabled(false);

        try {
            if (serviceBound) {
                context.unbindService(serviceConnection);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        PrefsHelper.putInt(context, "current_genre", currentGenre);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both taps are ignored while eq_enable is off (default false here). Save opens the save
     * dialog only on the custom slot and otherwise shows a toast; the mode label opens the genre
     * list built from genreNames.
     */
    @OnClick({R.id.iv_save, R.id.tv_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_save:
                if (PrefsHelper.getBoolean(context, "eq_enable", false)) {
                    if (this.currentGenre == 22) {
                        final SaveDialogFragment fragment = new SaveDialogFragment();
                        final String tag = SaveDialogFragment.class.getSimpleName();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                                .beginTransaction();
                        // A dialog left under the same tag is removed in the same transaction, so
                        // only one copy is shown.
                        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                        if (prev != null) fragmentTransaction.remove(prev);
                        final Bundle bundle = new Bundle();
                        fragment.setArguments(bundle);
                        // Skipped when the host is not a BaseActivity reporting itself active, so
                        // such a tap shows nothing.
                        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isActive()) {
                            fragment.show(fragmentTransaction, tag);
                        }
                    } else {
                        Toast.makeText(context, R.string.save_disable, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_mode:
                if (PrefsHelper.getBoolean(context, "eq_enable", false)) {
                    // This cast requires the host to be MainActivity; any other host throws
                    // ClassCastException.
                    final MainActivity activity = ((MainActivity) getActivity());
                    final String tag = GenreListDialogFragment.class.getSimpleName();
                    final GenreListDialogFragment fragment = new GenreListDialogFragment();
                    // The cast matches how loadGenres builds genreNames; Bundle.putStringArrayList
                    // takes an ArrayList.
                    final ArrayList<String> genreNameList = (ArrayList<String>) genreNames;

                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(tag);
                    if (prev != null) fragmentTransaction.remove(prev);
                    final Bundle bundle = new Bundle();
                    bundle.putStringArrayList("genre_list", genreNameList);
                    fragment.setArguments(bundle);
                    if (activity.isActive()) {
                        fragment.show(fragmentTransaction, tag);
                    }
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (context == null)
            return;

        if (isVisibleToUser && PrefsHelper.getBoolean(context, "first_start_app", true)) {
            PrefsHelper.putBoolean(context, "first_start_app", false);
            // If the switch was off, this fires its listener, which already runs applyAllSettings;
            // the explicit call below then runs it again.
            mChbSwitch.setChecked(true);
            applyAllSettings();
        }
    }

    /**
     * Sets how many LEDs are lit on all four meters from one level, then asks each view to redraw;
     * postInvalidate may be called from any thread. The count is level / 87.5 truncated, e.g. 700
     * gives 8 and 80 gives 0.
     */
    public static final class LedLevelUpdater implements Runnable {
        final EqFragment fragment;
        final int level;

        public LedLevelUpdater(EqFragment fragment, int level) {
            this.fragment = fragment;
            this.level = level;
        }

        @Override
        public final void run() {
            this.fragment.mLedLeft1.litCount = (int) (((float) this.level) / 87.5f);
            this.fragment.mLedLeft2.litCount = (int) (((float) this.level) / 87.5f);
            this.fragment.mLedRight1.litCount = (int) (((float) this.level) / 87.5f);
            this.fragment.mLedRight2.litCount = (int) (((float) this.level) / 87.5f);
            this.fragment.mLedLeft1.postInvalidate();
            this.fragment.mLedLeft2.postInvalidate();
            this.fragment.mLedRight1.postInvalidate();
            this.fragment.mLedRight2.postInvalidate();
        }
    }
}
