/*
 * Binds views from an inflated layout into fields of a VbFragment and routes clicks on eight
 * preset text views to the fragment's onViewClicked. The constructor looks up each view in source
 * and assigns it to the target's field, and keeps a separate reference to each clickable view so
 * its listener can be removed later. unbind clears every assigned field and listener and then
 * drops the target. Calls must run in order: the constructor before unbind, and unbind only once,
 * because a second call finds target null and throws.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ClickListener;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.LedView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.NeedleRoundView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.RingRoundView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ViewFinder;

public class VbFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private VbFragment target;

  /**
   * Each viewPreset field holds the untyped View that got a click listener, so unbind can still
   * detach the listener after it has nulled the fragment's TextView fields.
   */
  private View viewPresetMute;

  private View viewPreset30;

  private View viewPreset60;

  private View viewPreset100;

  private View viewPreset125;

  private View viewPreset150;

  private View viewPreset175;

  private View viewPreset200;

  /**
   * Each lookup passes the source view, the resource id and a string naming the field (and, for
   * presets, the method) to ViewFinder.
   */
  @UiThread
  public VbFragment_ViewBinding(final VbFragment target, View source) {
    this.target = target;

    // Reused for each of the eight presets in turn: found once, cast to TextView for the fragment
    // field, then stored in the matching viewPreset field.
    View view;
    target.mIvBgBoost = ViewFinder.findRequiredViewAsType(source, R.id.iv_bg_boost, "field 'mIvBgBoost'", ImageView.class);
    target.mRRBoost = ViewFinder.findRequiredViewAsType(source, R.id.rr_boost, "field 'mRRBoost'", RingRoundView.class);
    target.mNRBoost = ViewFinder.findRequiredViewAsType(source, R.id.nr_boost, "field 'mNRBoost'", NeedleRoundView.class);
    target.mRlKnob1 = ViewFinder.findRequiredViewAsType(source, R.id.rl_knob_1, "field 'mRlKnob1'", RelativeLayout.class);
    target.mTvBoost = ViewFinder.findRequiredViewAsType(source, R.id.tv_boost, "field 'mTvBoost'", TextView.class);
    target.mLedLeft1 = ViewFinder.findRequiredViewAsType(source, R.id.led_left_1, "field 'mLedLeft1'", LedView.class);
    target.mLedLeft2 = ViewFinder.findRequiredViewAsType(source, R.id.led_left_2, "field 'mLedLeft2'", LedView.class);
    target.mLedRight1 = ViewFinder.findRequiredViewAsType(source, R.id.led_right_1, "field 'mLedRight1'", LedView.class);
    target.mLedRight2 = ViewFinder.findRequiredViewAsType(source, R.id.led_right_2, "field 'mLedRight2'", LedView.class);
    target.mConSpectrum = ViewFinder.findRequiredViewAsType(source, R.id.con_spectrum, "field 'mConSpectrum'", ConstraintLayout.class);
    target.mSeekbarVolume = ViewFinder.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'mSeekbarVolume'", SeekBar.class);
    // For presets the untyped view is found first because the same instance is used twice: cast
    // for the fragment field and given the click listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_preset_mute, "field 'mTvPresetMute' and method 'onViewClicked'");
    target.mTvPresetMute = ViewFinder.castView(view, R.id.tv_preset_mute, "field 'mTvPresetMute'", TextView.class);
    viewPresetMute = view;
    // All eight listeners forward to the same target.onViewClicked with the clicked view, so the
    // fragment has to tell the presets apart from that View argument.
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        // Calls the constructor's final target parameter, not this.target, so clicks still reach
        // the fragment after unbind nulls the field, unless the listener has been removed first.
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_preset_30, "field 'mTvPreset30' and method 'onViewClicked'");
    target.mTvPreset30 = ViewFinder.castView(view, R.id.tv_preset_30, "field 'mTvPreset30'", TextView.class);
    viewPreset30 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_preset_60, "field 'mTvPreset60' and method 'onViewClicked'");
    target.mTvPreset60 = ViewFinder.castView(view, R.id.tv_preset_60, "field 'mTvPreset60'", TextView.class);
    viewPreset60 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_preset_100, "field 'mTvPreset100' and method 'onViewClicked'");
    target.mTvPreset100 = ViewFinder.castView(view, R.id.tv_preset_100, "field 'mTvPreset100'", TextView.class);
    viewPreset100 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_preset_125, "field 'mTvPreset125' and method 'onViewClicked'");
    target.mTvPreset125 = ViewFinder.castView(view, R.id.tv_preset_125, "field 'mTvPreset125'", TextView.class);
    viewPreset125 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_preset_150, "field 'mTvPreset150' and method 'onViewClicked'");
    target.mTvPreset150 = ViewFinder.castView(view, R.id.tv_preset_150, "field 'mTvPreset150'", TextView.class);
    viewPreset150 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_preset_175, "field 'mTvPreset175' and method 'onViewClicked'");
    target.mTvPreset175 = ViewFinder.castView(view, R.id.tv_preset_175, "field 'mTvPreset175'", TextView.class);
    viewPreset175 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_preset_200, "field 'mTvPreset200' and method 'onViewClicked'");
    target.mTvPreset200 = ViewFinder.castView(view, R.id.tv_preset_200, "field 'mTvPreset200'", TextView.class);
    viewPreset200 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears down in two phases: first the fragment's view fields, then the listeners on the stored
   * preset views.
   */
  @Override
  @CallSuper
  public void unbind() {
    VbFragment target = this.target;
    // Copying target to a local and nulling the field before clearing makes a second call throw
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mIvBgBoost = null;
    target.mRRBoost = null;
    target.mNRBoost = null;
    target.mRlKnob1 = null;
    target.mTvBoost = null;
    target.mLedLeft1 = null;
    target.mLedLeft2 = null;
    target.mLedRight1 = null;
    target.mLedRight2 = null;
    target.mConSpectrum = null;
    target.mSeekbarVolume = null;
    target.mTvPresetMute = null;
    target.mTvPreset30 = null;
    target.mTvPreset60 = null;
    target.mTvPreset100 = null;
    target.mTvPreset125 = null;
    target.mTvPreset150 = null;
    target.mTvPreset175 = null;
    target.mTvPreset200 = null;

    // Setting the listener to null detaches the anonymous ClickListener that holds the fragment;
    // the view reference is dropped right after.
    viewPresetMute.setOnClickListener(null);
    viewPresetMute = null;
    viewPreset30.setOnClickListener(null);
    viewPreset30 = null;
    viewPreset60.setOnClickListener(null);
    viewPreset60 = null;
    viewPreset100.setOnClickListener(null);
    viewPreset100 = null;
    viewPreset125.setOnClickListener(null);
    viewPreset125 = null;
    viewPreset150.setOnClickListener(null);
    viewPreset150 = null;
    viewPreset175.setOnClickListener(null);
    viewPreset175 = null;
    viewPreset200.setOnClickListener(null);
    viewPreset200 = null;
  }
}
