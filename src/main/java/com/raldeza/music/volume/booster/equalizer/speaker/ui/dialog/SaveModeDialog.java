/*
 * Names the current equalizer settings and saves them as a new user mode. Cancel just closes. OK
 * trims the entered name and rejects it if it matches any built-in preset name or any name in the
 * presets list. It then reads the five sliders of the EqFragment, adds the offset from the service
 * and appends the result to the fragment's lists. The updated list is stored as JSON under
 * "custom_genre_list", the new mode becomes "current_genre", and a loaded interstitial is shown.
 * Setup happens in the constructor, and the context must be a MainActivity.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.InterstitialAd;
import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.EqFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.CustomGenre;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EqualizerPresets;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EventTracker;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;

import java.util.ArrayList;

public class SaveModeDialog extends Dialog {
 @BindView(R.id.tv_title) TextView mTvTitle;
 @BindView(R.id.editText) EditText mEditText;
 @BindView(R.id.tv_cancle) TextView mTvCancle;
 @BindView(R.id.tv_ok) TextView mTvOk;
 private Context context;
 private MainActivity activity;
 /**
  * Used only to check for a duplicate name; the new mode is added to the fragment's customGenres.
  */
 private ArrayList<CustomGenre> presets;

 public SaveModeDialog(@NonNull Context context, ArrayList<CustomGenre> presets) {
  super(context, 0);
  this.context = context;
  activity = (MainActivity) this.context;
  getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  this.presets = presets;
  View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_name_ask, null);
  getWindow().setContentView(view);
  ButterKnife.bind(this, view);
  setCanceledOnTouchOutside(false);
 }

 /**
  * Only calls super, because the layout was already set in the constructor.
  */
 @Override protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
 }

 @OnClick({ R.id.tv_cancle, R.id.tv_ok }) public void onViewClicked(View view) {
  switch (view.getId()) {
    case R.id.tv_cancle:
     dismiss();
     break;
    case R.id.tv_ok:
     // Trimmed, so " Rock " and "Rock" count as the same name. The comparisons below are exact and
     // case-sensitive.
     String presetName = mEditText.getText().toString().trim();
     boolean repeated = false;
     int i = 0;
     while (true) {
      if (i >= EqualizerPresets.presetNames.length) break;//默认模式的名称
      if (presetName.equals(EqualizerPresets.presetNames[i])) {
       repeated = true;
       break;
      }
      i++;
     }

     for (int i1 = 0; i1 < presets.size(); i1++) {//自定义模式的名称
      // Once a preset match has set repeated, this loop stops on its first pass.
      if (repeated || presetName.equals(presets.get(i1).name)) {
       repeated = true;
       break;
      }
     }
     // A duplicate leaves the dialog open so the name can be edited.
     if (repeated) {
      Toast toast = Toast.makeText(activity, R.string.exists_already, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      return;
     }
     // An empty name after trimming does nothing: no message is shown and the dialog stays open.
     if (!TextUtils.isEmpty(presetName)) {
      int offset = 0;
      EqFragment currentFragment =
       (EqFragment) activity.pageAdapter.getItem(1);//获取EqFragment
      if (currentFragment.isResumed() && currentFragment.mVbEqualizer0 != null) {
       try {
        // Offset is 0 when the service is absent or the call fails.
        offset = EqFragment.boostService != null ? EqFragment.boostService.bandLevelRange(0) : 0;
       } catch (RemoteException e) {
        e.printStackTrace();
       }
       if (currentFragment.mVbEqualizer0 != null
        && currentFragment.mVbEqualizer1 != null
        && currentFragment.mVbEqualizer2 != null
        && currentFragment.mVbEqualizer3 != null
        && currentFragment.mVbEqualizer4 != null) {
        // Stored values are slider progress plus offset, so progress 10 with offset 5 is saved as
        // 15.
        int prog0 = currentFragment.mVbEqualizer0.getProgress() + offset;
        int prog1 = currentFragment.mVbEqualizer1.getProgress() + offset;
        int prog2 = currentFragment.mVbEqualizer2.getProgress() + offset;
        int prog3 = currentFragment.mVbEqualizer3.getProgress() + offset;
        int prog4 = currentFragment.mVbEqualizer4.getProgress() + offset;
        CustomGenre customGenre =
         new CustomGenre(presetName, prog0, prog1, prog2, prog3, prog4);
        // Saving is refused once genreNames reaches presetNames.length + 10 entries, or when a
        // needed list or label is missing. In that case the not-done toast is shown.
        if (currentFragment.genreNames != null
         && currentFragment.genreNames.size()
         < (EqualizerPresets.presetNames.length + 10)
         && currentFragment.mTvMode != null
         && currentFragment.customGenres != null) {
         // Name and bands are appended together so genreNames and customGenres grow in step. The
         // whole customGenres list is then rewritten to preferences.
         currentFragment.genreNames.add(presetName);
         currentFragment.mTvMode.setText(presetName);
         currentFragment.customGenres.add(customGenre);
         String listGenres = currentFragment.jsonHelper.toJson(currentFragment.customGenres);
         PrefsHelper.putString(currentFragment.context, "custom_genre_list", listGenres);
         currentFragment.currentGenre = currentFragment.genreNames.indexOf(presetName);
         PrefsHelper.putInt(currentFragment.context, "current_genre",
          currentFragment.currentGenre);
         Toast.makeText(currentFragment.context, R.string.save_done, Toast.LENGTH_SHORT)
          .show();
         EventTracker.logEvent(currentFragment.context, "click_which", "eq_save");
         InterstitialAd ad = null;
         if (currentFragment.getActivity() instanceof MainActivity) {
          // There is no counter here, unlike mode selection: the first interstitial shows after
          // every successful save if it is loaded.
          ad = ((MainActivity) currentFragment.getActivity()).firstInterstitialAd;
         }
         if (ad != null && ad.isLoaded()) {
          ad.show();
         }
        } else {
         Toast.makeText(currentFragment.context, R.string.save_notdone, Toast.LENGTH_SHORT)
          .show();
        }
       }
      }
      // Reached for any non-empty new name, whether or not the save happened.
      dismiss();
     }
     break;
   }
 }
}
