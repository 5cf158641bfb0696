/*
 * Runs the app's main screen, a non-swipeable pager holding a booster page (index 0) and an
 * equalizer page (index 1) that the two tab icons switch between. It also runs a player bar that
 * shows the current track and sends media keys, and a side drawer with share, feedback, policy and
 * more-apps entries. Track data comes from saved prefs on each resume and from PlayerStateBus
 * pushes, which this activity joins when a scheduler thread registers the broadcast receivers 100
 * ms after onCreate. onDestroy undoes that registration. Volume keys are clamped through
 * VolumeController and mirrored into the booster page, and the visualizer is built on resume and
 * torn down on pause.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.adapter.MainItemPageAdapter;
import com.raldeza.music.volume.booster.equalizer.speaker.base.BaseActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.AmazonReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.AndroidMusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.HTCReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.HuaweiReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.JrtStudioReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.LGReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.MIUIReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.MusixmatchReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.MyTMusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.PlayerProReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.PowerAmpReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.RdioMusicReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.SEMCReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.SamsungReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.ScrobbleDroidReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.SpotifyReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.receiver.WalkmanReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.EqFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.PermissionDialogFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.VbFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AdHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AdUnitIds;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AudioEffectSessionReceiver;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AudioVisualizer;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.CustomViewPager;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.DeviceUtil;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EventTracker;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.InterstitialHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.InterstitialLoadCallback;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.LayoutHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.MediaKeySender;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.NamedThreadFactory;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PermissionRequester;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStateBus;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlayerStatePrefs;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PlaybackState;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrivacyDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PromoteManager;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.RippleUtil;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.VisualizerThread;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.VolumeController;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implementing PlayerStateBus.Listener is what lets registerMusicReceivers add this activity to
 * the bus, so onPlayerStateChanged starts firing only after the scheduled registration has run.
 */
public class MainActivity extends BaseActivity implements PlayerStateBus.Listener {
    /**
     * Two-thread pool of daemon threads named from the "scheduled-pool-%d" format. onCreate uses
     * it to delay receiver registration, and onDestroy shuts it down with shutdownNow.
     */
    public ScheduledExecutorService scheduler;

    /**
     * Paging is disabled in onCreate, so the page changes only through setCurrentItem calls from
     * the tab clicks and the page listener.
     */
    @BindView(R.id.vp_content)
    public CustomViewPager mVpContent;
    @BindView(R.id.con_play_controler)
    ConstraintLayout mConPlayControler;
    @BindView(R.id.con_screen)
    ConstraintLayout mConScreen;
    @BindView(R.id.iv_menu)
    ImageView mIvMenu;
    @BindView(R.id.iv_vb)
    ImageView mIvVb;
    @BindView(R.id.iv_eq)
    ImageView mIvEq;
    @BindView(R.id.iv_pre)
    ImageView mIvPre;
    @BindView(R.id.iv_play_button)
    ImageView mIvPlayButton;
    @BindView(R.id.iv_next)
    ImageView mIvPlayerNext;
    @BindView(R.id.tv_artist)
    TextView mTvArtist;
    @BindView(R.id.tv_song_name)
    TextView mTvSongName;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_policy)
    LinearLayout mLlPolicy;
    @BindView(R.id.ll_more_app)
    LinearLayout mLlMoreApp;
    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
    @BindView(R.id.ll_ad_banner)
    LinearLayout mLlAdBanner;
    @BindView(R.id.ll_start)
    LinearLayout mLlStart;
    /**
     * Set to true by startVisualizer when the visualizer is started.
     */
    public boolean visualizerActive;
    public AudioManager audioManager;
    /**
     * Created in onCreate from the audio manager; onKeyDown and setVolumeLevel dereference it, so
     * no volume key can be handled before onCreate finishes.
     */
    private VolumeController volumeController;
    public PermissionRequester permissionChecker;
    /**
     * Last known playback state, loaded from prefs on each resume and replaced by bus pushes. It
     * may be null, and updateTrackInfo then shows the default title.
     */
    private PlaybackState currentTrack;
    /**
     * Gate for the play-button polling loop. onPause clears it, so the next pending run neither
     * updates the icon nor reposts itself.
     */
    private boolean resumed = false;
    public boolean dummyFlag;
    public MainItemPageAdapter pageAdapter;

    /**
     * Stays 0 until setVolumeLevel first runs, which happens only on a volume key press.
     */
    private int maxVolume;
    /**
     * Assigned on a scheduler thread by the delayed registration, so it is null until that task
     * has run.
     */
    ArrayList<BroadcastReceiver> musicReceivers;
    /**
     * Created during construction with the no-argument constructor, so it is bound to the
     * constructing thread's looper and its posts run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Polls every 1500 ms whether any music is active and shows the pause icon if so, the play
     * icon otherwise. onResume starts it, and it reposts itself only while resumed is true.
     */
    private Runnable playButtonUpdater = new Runnable(){
        @Override
        public final void run() {
            if (resumed) {
                // Re-reads the audio service on each tick, overwriting the field that onCreate
                // set.
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null && audioManager.isMusicActive()) {
                    mIvPlayButton.setImageResource(R.drawable.btn_pause);
                } else {
                    mIvPlayButton.setImageResource(R.drawable.btn_play);
                }
                handler.postDelayed(this, 1500);
            }
        }
    };
    /**
     * Built lazily by startVisualizer. onPause releases its inner visualizer and nulls it, so each
     * resume builds a fresh one.
     */
    public AudioVisualizer audioVisualizer;
    public int[] levelBuffer;
    /**
     * A new thread is created on every startVisualizer call; onPause stops the current one only by
     * clearing its running flag.
     */
    public VisualizerThread visualizerThread;

    /**
     * Filled asynchronously by the load callbacks in onCreate, so both stay null until their ad
     * has loaded.
     */
    public InterstitialAd firstInterstitialAd;
    public InterstitialAd secondInterstitialAd;

    /**
     * Builds the daemon thread factory before any lifecycle method runs, because onCreate
     * schedules work on the pool right away.
     */
    public MainActivity() {
        NamedThreadFactory.Builder builder = new NamedThreadFactory.Builder();
        builder.nameFormat = "scheduled-pool-%d";
        builder.daemon = Boolean.TRUE;
        NamedThreadFactory threadFactory = new NamedThreadFactory(builder);
        // the builder is reset once the factory has been created
        builder.threadFactory = null;
        builder.uncaughtExceptionHandler = null;
        builder.nameFormat = null;
        builder.priority = null;
        builder.daemon = null;
        // Two core threads, so a second scheduled task can run while another is still working.
        scheduler = new ScheduledThreadPoolExecutor(2, threadFactory);
    }

    /**
     * Registers the audio-effect session receiver and then one receiver per player family, each
     * with its own filter, and returns them in registration order for onDestroy to unregister.
     * Each receiver is added to the list just before it is registered. If any step throws, the
     * trace is printed, every later receiver is skipped, and the list holds only what was reached.
     */
    public static ArrayList<BroadcastReceiver> registerMusicReceivers(Context context) {
        ArrayList<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION");
            intentFilter.addAction("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION");
            // getInstance returns a shared receiver, so the same object is registered for the open
            // and close session actions.
            AudioEffectSessionReceiver audioEffectSessionReceiver = AudioEffectSessionReceiver.getInstance();
            receivers.add(audioEffectSessionReceiver);
            context.registerReceiver(audioEffectSessionReceiver, intentFilter);
            // This is the only place in this file that adds a listener to the bus; onDestroy
            // removes it again.
            if (context instanceof PlayerStateBus.Listener)
                PlayerStateBus.getInstance().listeners.add(((PlayerStateBus.Listener) context));

            // A fresh filter is built for each receiver, so no receiver inherits the previous
            // one's actions.
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.android.music.metachanged");
            intentFilter.addAction("com.android.music.playbackcomplete");
            AndroidMusicReceiver androidMusicReceiver = new AndroidMusicReceiver();
            receivers.add(androidMusicReceiver);
            context.registerReceiver(androidMusicReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.amazon.mp3.metachanged");
            intentFilter.addAction("com.amazon.mp3.playbackcomplete");
            AmazonReceiver amazonReceiver = new AmazonReceiver();
            receivers.add(amazonReceiver);
            context.registerReceiver(amazonReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.android.mediacenter.metachanged");
            intentFilter.addAction("com.android.mediacenter.playbackcomplete");
            HuaweiReceiver huaweiReceiver = new HuaweiReceiver();
            receivers.add(huaweiReceiver);
            context.registerReceiver(huaweiReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.htc.music.metachanged");
            intentFilter.addAction("com.htc.music.playbackcomplete");
            HTCReceiver hTCReceiver = new HTCReceiver();
            receivers.add(hTCReceiver);
            context.registerReceiver(hTCReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.miui.player.metachanged");
            intentFilter.addAction("com.miui.player.playbackcomplete");
            MIUIReceiver mIUIReceiver = new MIUIReceiver();
            receivers.add(mIUIReceiver);
            context.registerReceiver(mIUIReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.jrtstudio.music.metachanged");
            intentFilter.addAction("com.jrtstudio.music.playbackcomplete");
            intentFilter.addAction("com.jrtstudio.AnotherMusicPlayer.metachanged");
            intentFilter.addAction("com.jrtstudio.AnotherMusicPlayer.playbackcomplete");
            JrtStudioReceiver jrtStudioReceiver = new JrtStudioReceiver();
            receivers.add(jrtStudioReceiver);
            context.registerReceiver(jrtStudioReceiver, intentFilter);

            // Besides metadata and end-of-playback actions, this filter also takes the play,
            // pause, next, previous, stop and close control actions.
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.lge.music.metachanged");
            intentFilter.addAction("com.lge.music.endofplayback");
            intentFilter.addAction("com.lge.media.musicflow.action.MEDIA_PLAY_PAUSE");
            intentFilter.addAction("com.lge.media.musicflow.action.MEDIA_PLAY");
            intentFilter.addAction("com.lge.media.musicflow.action.MEDIA_PAUSE");
            intentFilter.addAction("com.lge.media.musicflow.action.MEDIA_CLOSE");
            intentFilter.addAction("com.lge.media.musicflow.action.MEDIA_NEXT");
            intentFilter.addAction("com.lge.media.musicflow.action.MEDIA_STOP");
            intentFilter.addAction("com.lge.media.musicflow.action.MEDIA_PRE");
            LGReceiver lGReceiver = new LGReceiver();
            receivers.add(lGReceiver);
            context.registerReceiver(lGReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.real.IMP.metachanged");
            intentFilter.addAction("com.real.IMP.playbackcomplete");
            MyTMusicReceiver myTMusicReceiver = new MyTMusicReceiver();
            receivers.add(myTMusicReceiver);
            context.registerReceiver(myTMusicReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.sonyericsson.music.TRACK_COMPLETED");
            intentFilter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED");
            intentFilter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED");
            intentFilter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED");
            WalkmanReceiver walkmanReceiver = new WalkmanReceiver();
            receivers.add(walkmanReceiver);
            context.registerReceiver(walkmanReceiver, intentFilter);

            // This filter has the same two actions as the second receiver registered above, so
            // both objects receive those broadcasts.
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.android.music.metachanged");
            intentFilter.addAction("com.android.music.playbackcomplete");
            PowerAmpReceiver powerAmpReceiver = new PowerAmpReceiver();
            receivers.add(powerAmpReceiver);
            context.registerReceiver(powerAmpReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.spotify.mobile.android.metadatachanged");
            intentFilter.addAction("com.spotify.mobile.android.playbackstatechanged");
            intentFilter.addAction("com.spotify.mobile.android.playbackcomplete");
            intentFilter.addAction("com.spotify.music.metadatachanged");
            intentFilter.addAction("com.spotify.music.playbackstatechanged");
            intentFilter.addAction("com.spotify.music.playbackcomplete");
            SpotifyReceiver spotifyReceiver = new SpotifyReceiver();
            receivers.add(spotifyReceiver);
            context.registerReceiver(spotifyReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.musixmatch.android.lyrify.metachanged");
            intentFilter.addAction("com.musixmatch.android.lyrify.playbackcomplete");
            MusixmatchReceiver musixmatchReceiver = new MusixmatchReceiver();
            receivers.add(musixmatchReceiver);
            context.registerReceiver(musixmatchReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.tbig.playerprotrial.metachanged");
            intentFilter.addAction("com.tbig.playerprotrial.playbackcomplete");
            PlayerProReceiver playerProReceiver = new PlayerProReceiver();
            receivers.add(playerProReceiver);
            context.registerReceiver(playerProReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.samsung.sec.android.metachanged");
            intentFilter.addAction("com.samsung.sec.android.playbackcomplete");
            intentFilter.addAction("com.samsung.sec.android.MusicPlayer.playbackcomplete");
            intentFilter.addAction("com.samsung.music.metachanged");
            intentFilter.addAction("com.samsung.music.playbackcomplete");
            intentFilter.addAction("com.samsung.sec.metachanged");
            intentFilter.addAction("com.samsung.sec.android.MusicPlayer.metachanged");
            intentFilter.addAction("com.samsung.sec.playbackcomplete");
            intentFilter.addAction("com.samsung.MusicPlayer.metachanged");
            intentFilter.addAction("com.samsung.MusicPlayer.playbackcomplete");
            SamsungReceiver samsungReceiver = new SamsungReceiver();
            receivers.add(samsungReceiver);
            context.registerReceiver(samsungReceiver, intentFilter);

            // This filter has only a metadata action and no completion action.
            intentFilter = new IntentFilter();
            intentFilter.addAction("com.rdio.android.metachanged");
            RdioMusicReceiver rdioMusicReceiver = new RdioMusicReceiver();
            receivers.add(rdioMusicReceiver);
            context.registerReceiver(rdioMusicReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("net.jjc1138.android.scrobbler.action.MUSIC_STATUS");
            ScrobbleDroidReceiver scrobbleDroidReceiver = new ScrobbleDroidReceiver();
            receivers.add(scrobbleDroidReceiver);
            context.registerReceiver(scrobbleDroidReceiver, intentFilter);

            intentFilter = new IntentFilter();
            intentFilter.addAction("com.sonyericsson.music.playbackcomplete");
            intentFilter.addAction("com.sonyericsson.music.metachanged");
            intentFilter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_PLAYBACK_PLAY");
            intentFilter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_PLAYBACK_PAUSE");
            SEMCReceiver semcReceiver = new SEMCReceiver();
            receivers.add(semcReceiver);
            context.registerReceiver(semcReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return receivers;
    }

    /**
     * Clamps the level to the range 0 to the maximum. For example, with a maximum of 15, a request
     * of 16 becomes 15 and -1 becomes 0. It also caches the maximum in maxVolume, which
     * onKeyDown passes to the fragment.
     */
    private void setVolumeLevel(int level) {
        if (level < 0) {
            level = 0;
        }
        maxVolume = volumeController.getMaxVolume();
        if (level > maxVolume) {
            level = maxVolume;
        }

        volumeController.setVolume(level);
    }

    /**
     * A marquee scrolls only while the view is selected, hence setSelected(true) with single-line,
     * horizontal scrolling and MARQUEE ellipsizing. A null label is skipped.
     */
    private static void enableMarquee(TextView label) {
        if (label != null) {
            label.setHorizontallyScrolling(true);
            label.setSingleLine(true);
            label.setSelected(true);
            label.setFocusable(true);
            label.setFocusableInTouchMode(true);
            label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    // fixedHeight: give the spectrum a fixed height instead of a layout weight
    static void resizeVbSpectrum(MainActivity activity, boolean fixedHeight) {
        // Acts only when the current page is the booster fragment, that fragment is resumed and
        // its spectrum view is bound. The fixed mode sets 196 dp with weight 0. The weighted mode
        // sets height 0 and weight 196, so the spectrum shares the leftover height with its
        // siblings in proportion to the weights.
        if (activity.pageAdapter.getItem(activity.mVpContent.getCurrentItem()) instanceof VbFragment) {
            VbFragment fragment = ((VbFragment) activity.pageAdapter.getItem(activity.mVpContent.getCurrentItem()));
            if (fragment.isResumed() && fragment.mConSpectrum != null) {
                if (fixedHeight) {
                    ((LinearLayout.LayoutParams) fragment.mConSpectrum.getLayoutParams()).weight = 0;
                    fragment.mConSpectrum.getLayoutParams().height = DeviceUtil.dpToPx(activity, 196f);
                    return;
                }
                ((LinearLayout.LayoutParams) fragment.mConSpectrum.getLayoutParams()).weight = 196;
                fragment.mConSpectrum.getLayoutParams().height = 0;
            }
        }
    }

    // enoughSpace: keep the knob row at its natural size, otherwise compact the equalizer page
    static void resizeEqLayout(MainActivity activity, boolean enoughSpace) {
        // Always reads page index 1 and casts it to EqFragment, which relies on onCreate adding
        // the equalizer fragment second.
        EqFragment fragment = (EqFragment) activity.pageAdapter.getItem(1);
        if (fragment.isResumed()) {
            if (enoughSpace) {
                // With enough height the knob row only goes back to wrap-content with weight 0,
                // and the other views keep their defaults.
                if (fragment.mConKnob != null) {
                    fragment.mConKnob.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ((LinearLayout.LayoutParams) fragment.mConKnob.getLayoutParams()).weight = 0;
                    return;
                }
            } else {
                // The compact branch hides the points on all five equalizer bars before shrinking
                // the surrounding views.
                if (fragment.mVbEqualizer0 != null) {
                    fragment.mVbEqualizer0.setShowPointFlag(false);
                }
                if (fragment.mVbEqualizer1 != null) {
                    fragment.mVbEqualizer1.setShowPointFlag(false);
                }
                if (fragment.mVbEqualizer2 != null) {
                    fragment.mVbEqualizer2.setShowPointFlag(false);
                }
                if (fragment.mVbEqualizer3 != null) {
                    fragment.mVbEqualizer3.setShowPointFlag(false);
                }
                if (fragment.mVbEqualizer4 != null) {
                    fragment.mVbEqualizer4.setShowPointFlag(false);
                }
                // The spacer and the spectrum have no bound fields, so they are looked up in the
                // fragment's view by id, and each lookup is skipped when the view is null.
                Space spacer = null;
                if (fragment.getView() != null) {
                    spacer = (Space) fragment.getView().findViewById(R.id.spacer_under_toolbar);
                }
                if (spacer != null) {
                    // The spacer keeps at least 4 dp and takes weight 20 of the leftover height.
                    spacer.setMinimumHeight(DeviceUtil.dpToPx(activity, 4f));
                    ((LinearLayout.LayoutParams) spacer.getLayoutParams()).weight = 20;
                }
                if (fragment.getView() != null) {
                    ConstraintLayout conSpectrum = (ConstraintLayout) fragment.getView().findViewById(R.id.con_spectrum);
                    if (conSpectrum != null) {
                        ((LinearLayout.LayoutParams) conSpectrum.getLayoutParams()).weight = 192;
                        conSpectrum.getLayoutParams().height = 0;
                    }
                }
                // The LED columns are top-aligned to the first bar's top padding and given height
                // 0, so their constraints size them.
                if (fragment.mVbEqualizer0 != null && fragment.mLlLedVisualizerRight != null
                        && fragment.mLlLedVisualizerLeft != null) {
                    ((ConstraintLayout.LayoutParams) fragment.mLlLedVisualizerLeft.getLayoutParams()).topMargin = fragment.mVbEqualizer0.getPaddingTop();
                    ((ConstraintLayout.LayoutParams) fragment.mLlLedVisualizerRight.getLayoutParams()).topMargin = fragment.mVbEqualizer0.getPaddingTop();
                    ((ConstraintLayout.LayoutParams) fragment.mLlLedVisualizerLeft.getLayoutParams()).height = 0;
                    ((ConstraintLayout.LayoutParams) fragment.mLlLedVisualizerRight.getLayoutParams()).height = 0;
                }
                // The knob row switches from wrap-content to height 0 with weight 125, sharing
                // leftover height instead of taking its natural size.
                if (fragment.mConKnob != null) {
                    fragment.mConKnob.getLayoutParams().height = 0;
                    ((LinearLayout.LayoutParams) fragment.mConKnob.getLayoutParams()).weight = 125f;
                }
                // The labels get a minimum height of 13 dp so they stay readable in the compressed
                // layout.
                if (fragment.mTvBass != null) {
                    fragment.mTvBass.setMinHeight(DeviceUtil.dpToPx(activity, 13f));
                }
                if (fragment.mTvVirtualizer != null) {
                    fragment.mTvVirtualizer.setMinHeight(DeviceUtil.dpToPx(activity, 13f));
                }
            }
        }
    }

    @Override
    public final void onPlayerStateChanged(PlaybackState playbackState) {
        // A null state is ignored, so the last shown track stays on screen.
        if (playbackState == null) return;
        currentTrack = playbackState;

        this.updateTrackInfo();
    }

    /**
     * The preset reaches the equalizer page only while it is resumed; otherwise the call is
     * dropped without notice.
     */
    public final void applyEqPreset(String genre, int intensity) {
        EqFragment fragment = ((EqFragment) pageAdapter.getItem(1));
        if (fragment.isResumed()) {
            fragment.showGenre(genre, intensity);
        }
    }

    /**
     * Rebuilds both labels from currentTrack. Example: title "A" with a null artist shows "A" and
     * an empty, visible artist label. An empty title with artist "B" shows the default title,
     * while the artist label gets "B" but is hidden. The artist text is still updated when the
     * song label is unbound.
     */
    public final void updateTrackInfo() {
        String trackTitle = null;
        String artist = null;
        String defaultTitle = this.getResources().getString(R.string.open_music_player);
        if (currentTrack != null) {
            if (currentTrack.trackInfo != null) {
                trackTitle = currentTrack.trackInfo.title;
                artist = currentTrack.trackInfo.artist;
            }
        }

        // artist
        if (mTvArtist != null) {
            if (artist != null && !artist.isEmpty()) {
                mTvArtist.setText(artist);
            } else {
                mTvArtist.setText("");
            }
        }

        // title
        if (mTvArtist != null && mTvSongName != null) {
            if (trackTitle != null && !trackTitle.isEmpty()) {
                mTvSongName.setText(trackTitle);
                mTvArtist.setVisibility(View.VISIBLE);
            } else {
                mTvSongName.setText(defaultTitle);
                mTvArtist.setVisibility(View.GONE);
            }
        }
    }
    /**
     * onResume calls this only when RECORD_AUDIO is granted. An existing visualizer is reused, but
     * the thread is always new, so a call without an earlier onPause leaves the previous thread's
     * running flag set.
     */
    public final void startVisualizer() {
        visualizerActive = true;

        if (audioVisualizer == null) {
            audioVisualizer = new AudioVisualizer(context, 100);
        }
        audioVisualizer.enableVisualizer();
        visualizerThread = new VisualizerThread(this);
        visualizerThread.running = true;
        visualizerThread.start();
    }

    /**
     * The interstitial is shown only while the booster page is current and resumed.
     */
    public final void showBoosterPageInterstitial() {
        int currentItemIndex = mVpContent.getCurrentItem();
        if ((pageAdapter.getItem(currentItemIndex) instanceof VbFragment)) {
            if (((VbFragment) pageAdapter.getItem(currentItemIndex)).isResumed()) {
                VbFragment.showInterstitial(MainActivity.this);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen by DeviceUtil.isTablet, and later code branches on the same check
        // for the layout pass and the drawer width.
        setContentView(!DeviceUtil.isTablet(this) ? R.layout.act_main_phone : R.layout.act_main_tablet);
        // Binding must come before any use of a bound field in this method; each later line
        // dereferences those views.
        ButterKnife.bind(this);
        LayoutHelper.setupWindow(this);
        LayoutHelper.fitRootView(this, findViewById(R.id.lyMainConstraint));
        enableMarquee(mTvArtist);
        enableMarquee(mTvSongName);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Page order is fixed: index 0 is the booster fragment and index 1 the equalizer fragment,
        // which resizeEqLayout and applyEqPreset read by that index.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new VbFragment());
        fragments.add(new EqFragment());
        mIvVb.setSelected(true);
        mVpContent.setCurrentItem(0);
        // With paging disabled, swipes do not change the page, leaving the tab icons as the page
        // control.
        mVpContent.setPagingEnabled(false);
        pageAdapter = new MainItemPageAdapter(getSupportFragmentManager(), fragments);
        mVpContent.setAdapter(pageAdapter);
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(final int pos) {

                // Keeps the tab icons' selected state in step with the page; position 0 selects
                // the booster tab, any other position the equalizer tab.
                if (pos == 0) {
                    mIvVb.setSelected(true);
                    mIvEq.setSelected(false);
                    mVpContent.setCurrentItem(0);
                } else {
                    mIvVb.setSelected(false);
                    mIvEq.setSelected(true);
                    mVpContent.setCurrentItem(1);
                }
            }

            @Override
            public final void onPageScrollStateChanged(final int state) {

            }
        });

        // One-time layout pass on phones that sizes both pages to the measured pager height. With
        // dpToPx giving 2 px per dp, a 700 px pager falls between 690 px (395 dp minus 50 dp) and
        // 790 px (395 dp), so the spectrum gets weighted height and the banner stays visible.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!DeviceUtil.isTablet(MainActivity.this)) {
                            final int spectrumMinimumHeight = DeviceUtil.dpToPx(context, 395f);
                            if (mVpContent.getHeight() > spectrumMinimumHeight) {
                                resizeVbSpectrum(MainActivity.this, true);
                            } else if (mVpContent.getHeight() > spectrumMinimumHeight - DeviceUtil.dpToPx(context, 50f)) {
                                resizeVbSpectrum(MainActivity.this, false);
                            } else {
                                mLlAdBanner.setVisibility(View.GONE);
                                resizeVbSpectrum(MainActivity.this, false);
                                mLlAdBanner.getLayoutParams().height = 0;
                            }
                            // Same 2 px per dp and a 1080 px screen: (1080 − 216) / 2 = 432, plus
                            // 64 + 496 + 24 + 80, gives 1096 px. A taller pager keeps the
                            // equalizer's natural layout; a shorter one compacts it.
                            int eqMinimumHeight = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dpToPx(context, 108f)) / 2
                                + DeviceUtil.dpToPx(context, 32f)
                                + DeviceUtil.dpToPx(context, 248f)
                                + DeviceUtil.dpToPx(context, 12f)
                                + DeviceUtil.dpToPx(context, 40f);

                            if (mVpContent.getHeight() > eqMinimumHeight) {
                                resizeEqLayout(MainActivity.this, true);
                            } else {
                                resizeEqLayout(MainActivity.this, false);
                            }
                        }
                        // The listener removes itself after its first run, so later layout changes
                        // do not resize the pages again.
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
        });
        // Receiver registration runs 100 ms later on a scheduler thread, so musicReceivers and the
        // bus subscription are not in place yet when onCreate returns.
        scheduler.schedule(new Runnable() {
            @Override
            public void run () {
                musicReceivers = registerMusicReceivers(context);
            }
        }, 100, TimeUnit.MILLISECONDS);

        // volumeController must exist before any volume key arrives, because onKeyDown uses it
        // without a null check.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeController = new VolumeController(audioManager);

        // On tablets the drawer's start panel is given 295/360 of the screen width; for example,
        // 1440 px becomes 1180 px.
        if (DeviceUtil.isTablet(this)) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mLlStart.measure(widthSpec, heightSpec);
            mLlStart.getLayoutParams().width = (int) (DeviceUtil.getScreenWidth(context) * 295 / 360f);
        }

        // Each drawer item gets a ripple that wraps its existing background, which is passed in.
        RippleUtil.applyRippleBackground(
                mLlShare,
                ColorStateList.valueOf(Color.parseColor("#88ffffff")),
                this,
                mLlShare.getBackground());
        RippleUtil.applyRippleBackground(
                mLlFeedback,
                ColorStateList.valueOf(Color.parseColor("#88ffffff")),
                this,
                mLlFeedback.getBackground());
        RippleUtil.applyRippleBackground(
                mLlPolicy,
                ColorStateList.valueOf(Color.parseColor("#88ffffff")),
                this,
                mLlPolicy.getBackground());
        RippleUtil.applyRippleBackground(
                mLlMoreApp,
                ColorStateList.valueOf(Color.parseColor("#88ffffff")),
                this,
                mLlMoreApp.getBackground());

        this.permissionChecker = new PermissionRequester(this);
        // The permission dialog appears only when the first-start flag is true (true if unset) and
        // RECORD_AUDIO is not granted. Otherwise the interstitial helper runs instead, so the two
        // never open in the same onCreate.
        if (PrefsHelper.getBoolean(context, "is_first_start_app", true)
            && !this.permissionChecker.isGranted(Manifest.permission.RECORD_AUDIO)) {
            DialogFragment frag = new PermissionDialogFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Any dialog already under the same tag is removed in the same transaction, so two
            // permission dialogs are not stacked.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("permissionDialogFragment");
            if (prev != null) {
                ft.remove(prev);
            }
            Bundle bundle = new Bundle();
            frag.setArguments(bundle);
            // The dialog is committed only while the activity reports itself active; otherwise
            // this call shows nothing.
            if (this.isActive()) {
                frag.show(ft, "permissionDialogFragment");
            }
        } else {
            InterstitialHelper.showInterstitial(this);
        }
        AdHelper.loadBanner(this, AdUnitIds.mainBanner, AdSize.BANNER);
        // Each interstitial lands in its own field when loaded; the two loads are independent and
        // may finish in either order.
        AdHelper.loadInterstitial(this, AdUnitIds.firstInterstitial, new InterstitialLoadCallback() {
            @Override
            public void onInterstitialLoaded(InterstitialAd ad) {
                firstInterstitialAd = ad;
            }
        });
        AdHelper.loadInterstitial(this, AdUnitIds.secondInterstitial, new InterstitialLoadCallback() {
            @Override
            public void onInterstitialLoaded(InterstitialAd ad) {
                secondInterstitialAd = ad;
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a registration that has not run yet, so nothing registers on the dead activity.
        scheduler.shutdownNow();
        // Removing the listener stops the bus from holding and calling this destroyed activity.
        PlayerStateBus.getInstance().listeners.remove(this);
        // musicReceivers is assigned only by the scheduled registration, which may not have run.
        for (int i = 0; musicReceivers != null && i < musicReceivers.size(); i++) {
            unregisterReceiver(musicReceivers.get(i));
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys change the stream through setVolumeLevel and return true, so the key is
        // consumed here. Example: at volume 0, a down press requests −1, which is clamped to 0,
        // and the booster page gets 0 with the cached maximum.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                setVolumeLevel(volumeController.getVolume() + 1);
                int index = mVpContent.getCurrentItem();
                // The volume changes whichever page is shown, but the booster page is refreshed
                // only when it is current and resumed.
                if (pageAdapter.getItem(index) instanceof VbFragment) {
                    VbFragment fragment = (VbFragment) pageAdapter.getItem(index);
                    if (fragment.isResumed()) {
                        // The fragment receives the new volume, after it was clamped, along with
                        // the maximum cached by setVolumeLevel.
                        fragment.syncVolumeProgress(volumeController.getVolume(), maxVolume);
                        fragment.restoreState();
                    }
                }
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                setVolumeLevel(volumeController.getVolume() - 1);
                int index = mVpContent.getCurrentItem();
                if (pageAdapter.getItem(index) instanceof VbFragment) {
                    VbFragment fragment = (VbFragment) pageAdapter.getItem(index);
                    if (fragment.isResumed()) {
                        fragment.syncVolumeProgress(volumeController.getVolume(), maxVolume);
                        fragment.restoreState();
                    }
                }
                return true;
            }
            default: {
                // Every other key falls through to the default handling.
                return super.onKeyDown(keyCode, event);
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Clearing this stops the play-button loop at its next tick.
        resumed = false;
        if (audioVisualizer != null) {
            // The visualizer is disabled before release. An IllegalStateException from that step
            // is ignored, so the release below still runs.
            if (!audioVisualizer.disabled && audioVisualizer.visualizer != null) {
                try {
                    if (audioVisualizer.visualizer.getEnabled()) {
                        audioVisualizer.visualizer.setEnabled(false);
                    }
                } catch (IllegalStateException e) {
                }
            }
            if (!audioVisualizer.disabled && audioVisualizer.visualizer != null) {
                audioVisualizer.visualizer.release();
                audioVisualizer.visualizer = null;
            }
            // Dropping the wrapper makes the next startVisualizer build a new one.
            audioVisualizer = null;
        }

        if (visualizerThread != null) {
            // Only the flag is cleared; the thread's own loop must notice it to stop.
            visualizerThread.running = false;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Starts the polling loop; the first run happens as soon as the main thread processes the
        // post.
        handler.post(playButtonUpdater);
        // The saved state replaces whatever the bus pushed earlier, so the bar reflects prefs at
        // each resume until the next push.
        this.currentTrack = PlayerStatePrefs.getInstance(context).loadPlayerState();
        updateTrackInfo();
        // The visualizer is started only with RECORD_AUDIO granted; without it, this resume shows
        // no visualizer.
        if (this.permissionChecker.isGranted(Manifest.permission.RECORD_AUDIO)) {
            startVisualizer();
        }
        PromoteManager.openTargetStore(this.context);
    }
    @OnClick
    public void onViewClicked(View view) {
        // Each player-bar and tab click is logged under "click_which" with its own label before
        // the action runs.
        switch (view.getId()) {
            case R.id.con_screen:
                EventTracker.logEvent(this.context, "click_which", "player_screen");
                try {
                    // Opens the system music player intent; a failure such as no handler is only
                    // printed.
                    startActivity(new Intent(android.provider.MediaStore.INTENT_ACTION_MUSIC_PLAYER));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_next:
                EventTracker.logEvent(this.context, "click_which", "player_next");
                // Each media button passes its own code to MediaKeySender: 0 for next, 1 for play,
                // 2 for previous.
                MediaKeySender.sendMediaKey(this.context, 0);
            break;
            case R.id.iv_menu:
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.iv_vb:
                EventTracker.logEvent(this.context, "click_which", "tab_vb");
                // Mirrors onPageSelected so the tab icons and the page change together.
                mIvVb.setSelected(true);
                mIvEq.setSelected(false);
                mVpContent.setCurrentItem(0);
                break;
            case R.id.iv_eq:
                EventTracker.logEvent(this.context, "click_which", "tab_eq");
                mIvVb.setSelected(false);
                mIvEq.setSelected(true);
                mVpContent.setCurrentItem(1);
                break;
            case R.id.iv_pre:
                EventTracker.logEvent(this.context, "click_which", "player_pre");
                MediaKeySender.sendMediaKey(this.context, 2);
                break;
            case R.id.iv_play_button:
                EventTracker.logEvent(this.context, "click_which", "player_play");
                MediaKeySender.sendMediaKey(this.context, 1);
                break;
            case R.id.ll_feedback: {
                // Every drawer action closes the drawer with animation before doing its work.
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                Context context = this.context;
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@booster.example"));
                // The subject carries the app's versionCode and the body starts with the device
                // model and SDK level. If no mail app takes the intent, a toast is shown instead.
                intent.putExtra(Intent.EXTRA_SUBJECT, "App: Booster;v" + PrivacyDialog.getPackageInfo(context).versionCode);
                intent.putExtra(Intent.EXTRA_TEXT,
                        Build.MODEL + "_" + Build.VERSION.SDK_INT + "\r\nMy Feedback:");
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, R.string.magic_string_email_not_install, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.ll_more_app: {
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                Context context = this.context;
                try {
                    // A missing store app shows a toast; any other failure than the two caught
                    // types propagates.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:ExampleApps")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.install_google_play, Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.ll_policy:
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                PrivacyDialog.showPrivacyPolicy(this.context);
                break;
            case R.id.ll_share: {
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                Context context = this.context;
                // The shared text is the description followed by a store link built from this
                // package name, sent through a chooser. Any failure is only printed.
                String description = getString(R.string.share_description);
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                    String text = "\n" + description + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT,
                            text + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n\n");
                    context.startActivity(Intent.createChooser(intent, "Share to"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Outcome callback used by PermissionResultCallback: granted only after a confirmed grant,
     * denied for every other path that reports back.
     */
    public interface PermissionCallback {
        public void onPermissionGranted();
        public void onPermissionDenied();
    }
}
