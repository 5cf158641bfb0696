/*
 * Connects an EqFragment to the views of its inflated layout. The constructor looks up each view
 * by resource id inside the given source view, casts it to the expected type and stores it in the
 * matching fragment field. It also wires the mode text and the save image to the fragment's
 * onViewClicked. unbind undoes this by nulling every field it set and removing the two listeners,
 * so the fragment keeps no view references once its layout is gone. The constructor must run
 * before the fragment uses any of these fields, and unbind can succeed only once per binding.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AdapteHeightTextView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ClickListener;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EqSeekBar;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.LedView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.NeedleRoundView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.RingRoundView;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ViewFinder;

public class EqFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private EqFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; ivSaveView below serves
   * the same purpose for the save image.
   */
  private View tvModeView;

  private View ivSaveView;

  /**
   * Runs on the UI thread with the layout's root view as source. Each lookup passes the id, a
   * string describing the field (and method) it serves, and, where a cast is needed, the target
   * class to ViewFinder.
   */
  @UiThread
  public EqFragment_ViewBinding(final EqFragment target, View source) {
    this.target = target;

    View view;
    // tv_mode is looked up once as a plain View and then cast, so one reference both fills mTvMode
    // and receives the click listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_mode, "field 'mTvMode' and method 'onViewClicked'");
    target.mTvMode = ViewFinder.castView(view, R.id.tv_mode, "field 'mTvMode'", TextView.class);
    tvModeView = view;
    // Both clickable views call the same onViewClicked. It gets the clicked view v, which is the
    // only thing that tells the two sources apart.
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_save, "field 'mIvSave' and method 'onViewClicked'");
    target.mIvSave = ViewFinder.castView(view, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only stored, with no listeners. findRequiredViewAsType does the
    // lookup and the cast in a single call.
    target.mChbSwitch = ViewFinder.findRequiredViewAsType(source, R.id.chb_switch, "field 'mChbSwitch'", CheckBox.class);
    target.mLlMenu = ViewFinder.findRequiredViewAsType(source, R.id.ll_menu, "field 'mLlMenu'", LinearLayout.class);
    target.mLedRight1 = ViewFinder.findRequiredViewAsType(source, R.id.led_right_1, "field 'mLedRight1'", LedView.class);
    target.mLedRight2 = ViewFinder.findRequiredViewAsType(source, R.id.led_right_2, "field 'mLedRight2'", LedView.class);
    target.mLlLedVisualizerRight = ViewFinder.findRequiredViewAsType(source, R.id.ll_led_visualizer_right, "field 'mLlLedVisualizerRight'", LinearLayout.class);
    target.mLedLeft1 = ViewFinder.findRequiredViewAsType(source, R.id.led_left_1, "field 'mLedLeft1'", LedView.class);
    target.mLedLeft2 = ViewFinder.findRequiredViewAsType(source, R.id.led_left_2, "field 'mLedLeft2'", LedView.class);
    target.mLlLedVisualizerLeft = ViewFinder.findRequiredViewAsType(source, R.id.ll_led_visualizer_left, "field 'mLlLedVisualizerLeft'", LinearLayout.class);
    // The five EqSeekBar fields and the five value TextViews share the index suffixes 0 to 4 in
    // both their field names and their ids.
    target.mVbEqualizer0 = ViewFinder.findRequiredViewAsType(source, R.id.vbEqualizer0, "field 'mVbEqualizer0'", EqSeekBar.class);
    target.mVbEqualizer1 = ViewFinder.findRequiredViewAsType(source, R.id.vbEqualizer1, "field 'mVbEqualizer1'", EqSeekBar.class);
    target.mVbEqualizer2 = ViewFinder.findRequiredViewAsType(source, R.id.vbEqualizer2, "field 'mVbEqualizer2'", EqSeekBar.class);
    target.mVbEqualizer3 = ViewFinder.findRequiredViewAsType(source, R.id.vbEqualizer3, "field 'mVbEqualizer3'", EqSeekBar.class);
    target.mVbEqualizer4 = ViewFinder.findRequiredViewAsType(source, R.id.vbEqualizer4, "field 'mVbEqualizer4'", EqSeekBar.class);
    target.mTvEqualizerValue0 = ViewFinder.findRequiredViewAsType(source, R.id.tvEqualizerValue0, "field 'mTvEqualizerValue0'", TextView.class);
    target.mTvEqualizerValue1 = ViewFinder.findRequiredViewAsType(source, R.id.tvEqualizerValue1, "field 'mTvEqualizerValue1'", TextView.class);
    target.mTvEqualizerValue2 = ViewFinder.findRequiredViewAsType(source, R.id.tvEqualizerValue2, "field 'mTvEqualizerValue2'", TextView.class);
    target.mTvEqualizerValue3 = ViewFinder.findRequiredViewAsType(source, R.id.tvEqualizerValue3, "field 'mTvEqualizerValue3'", TextView.class);
    target.mTvEqualizerValue4 = ViewFinder.findRequiredViewAsType(source, R.id.tvEqualizerValue4, "field 'mTvEqualizerValue4'", TextView.class);
    target.mRRBass = ViewFinder.findRequiredViewAsType(source, R.id.rr_bass, "field 'mRRBass'", RingRoundView.class);
    target.mNRBass = ViewFinder.findRequiredViewAsType(source, R.id.nr_bass, "field 'mNRBass'", NeedleRoundView.class);
    target.mRlKnob1 = ViewFinder.findRequiredViewAsType(source, R.id.rl_knob_1, "field 'mRlKnob1'", RelativeLayout.class);
    target.mRRVir = ViewFinder.findRequiredViewAsType(source, R.id.rr_vir, "field 'mRRVir'", RingRoundView.class);
    target.mNRVir = ViewFinder.findRequiredViewAsType(source, R.id.nr_vir, "field 'mNRVir'", NeedleRoundView.class);
    target.mRlKnob2 = ViewFinder.findRequiredViewAsType(source, R.id.rl_knob_2, "field 'mRlKnob2'", RelativeLayout.class);
    target.mConKnob = ViewFinder.findRequiredViewAsType(source, R.id.con_knob, "field 'mConKnob'", ConstraintLayout.class);
    target.mTvBass = ViewFinder.findRequiredViewAsType(source, R.id.tv_bass, "field 'mTvBass'", AdapteHeightTextView.class);
    target.mTvVirtualizer = ViewFinder.findRequiredViewAsType(source, R.id.tv_virtualizer, "field 'mTvVirtualizer'", AdapteHeightTextView.class);
  }

  /**
   * target is copied to a local and this.target is cleared before any field is nulled. A repeated
   * call therefore finds null and throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    EqFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTvMode = null;
    target.mIvSave = null;
    target.mChbSwitch = null;
    target.mLlMenu = null;
    target.mLedRight1 = null;
    target.mLedRight2 = null;
    target.mLlLedVisualizerRight = null;
    target.mLedLeft1 = null;
    target.mLedLeft2 = null;
    target.mLlLedVisualizerLeft = null;
    target.mVbEqualizer0 = null;
    target.mVbEqualizer1 = null;
    target.mVbEqualizer2 = null;
    target.mVbEqualizer3 = null;
    target.mVbEqualizer4 = null;
    target.mTvEqualizerValue0 = null;
    target.mTvEqualizerValue1 = null;
    target.mTvEqualizerValue2 = null;
    target.mTvEqualizerValue3 = null;
    target.mTvEqualizerValue4 = null;
    target.mRRBass = null;
    target.mNRBass = null;
    target.mRlKnob1 = null;
    target.mRRVir = null;
    target.mNRVir = null;
    target.mRlKnob2 = null;
    target.mConKnob = null;
    target.mTvBass = null;
    target.mTvVirtualizer = null;

    // Both views were stored in the constructor, so they are non-null on the first call. The
    // anonymous ClickListeners capture target, so removing them keeps these views from holding the
    // fragment reachable.
    tvModeView.setOnClickListener(null);
    tvModeView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
