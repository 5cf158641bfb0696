/*
 * Shows the equalizer mode list in a RecyclerView and applies the tapped mode to the equalizer
 * page before closing. All setup runs in the constructor. It makes the window title-free and
 * transparent, inflates and binds the layout, attaches the adapter and its selection listener,
 * scrolls to the saved mode and sizes the window. On selection the listener reaches the EqFragment
 * through MainActivity's page adapter, stores the index under "current_genre", sets the bands by
 * one of three routes, pushes them to the service and may show an interstitial. The context must
 * be a MainActivity, since it is cast here and again on selection.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.adapter.EqModeAdapter;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.EqFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.CustomGenre;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.DeviceUtil;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EqualizerPresets;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.EventTracker;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;

import java.util.ArrayList;

public class GenreListDialog extends Dialog {
 @BindView(R.id.rv_bg) RecyclerView mRvBg;
 private Context context;
 private ArrayList<String> genres;
 private EqModeAdapter adapter;

 public GenreListDialog(@NonNull Context context, ArrayList<String> genres) {
  super(context, 0);
  // The title feature must be requested before setContentView or the window throws.
  getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  this.context = context;
  View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_genrelist, null);
  getWindow().setContentView(view);
  ButterKnife.bind(this, view);
  setCanceledOnTouchOutside(true);
  this.genres = genres;
  adapter = new EqModeAdapter(this.context, this, this.genres);
  mRvBg.setAdapter(adapter);
  mRvBg.setLayoutManager(new LinearLayoutManager(getContext()));
  adapter.listener = new EqModeAdapter.ItemSelectListener() {
   @Override public final void onItemSelected(int index) {
    EventTracker.logEvent(context, "click_which", "eq_preset_mode");

    // Page 1 of the pager must hold an EqFragment, or this cast fails.
    EqFragment currentFragment =
     (EqFragment) ((MainActivity) context).pageAdapter.getItem(1);//获取MainActivtiy中的EqFragment
    // When the fragment is not resumed or its first band view is gone, nothing is applied or saved
    // and the dialog just closes.
    if (currentFragment.isResumed() && currentFragment.mVbEqualizer0 != null) {
     currentFragment.currentGenre = index;
     // The constructor reads this saved index back to scroll the list.
     PrefsHelper.putInt(currentFragment.context, "current_genre", index);
     if (index == 22) {
      int offset = 0;
      try {
       // If the call throws, including when boostService is null, offset stays 0.
       offset = EqFragment.boostService.bandLevelRange(1);//offset偏移值
      } catch (Exception e) {
       e.printStackTrace();
      }
      // When no custom JSON has been saved, this default with every band at 0 is parsed instead,
      // so each band becomes just the offset.
      CustomGenre defGenre =
       new CustomGenre(currentFragment.getString(R.string.eq_custom), 0, 0, 0, 0, 0);
      String def = currentFragment.jsonHelper.toJson(defGenre);
      String genreStr =
       PrefsHelper.getString(currentFragment.context, "genre_custom_json", def);
      CustomGenre genre = currentFragment.jsonHelper.fromJson(genreStr, CustomGenre.class);//自定义模式下的五个参数
      // Each saved band is shifted by the offset. For example, offset 15 and band0 of -3 give
      // prog0 12, which goes both to the service and to the first slider.
      int prog0 = offset + genre.band0;
      int prog1 = offset + genre.band1;
      int prog2 = offset + genre.band2;
      int prog3 = offset + genre.band3;
      int prog4 = offset + genre.band4;
      try {
       EqFragment.boostService.setBandLevels(prog0, prog1, prog2, prog3, prog4);
      } catch (Exception e) {
       e.printStackTrace();
      }
      if (currentFragment.mVbEqualizer0 != null) {
       currentFragment.mVbEqualizer0.setProgress(prog0);
      }
      if (currentFragment.mVbEqualizer1 != null) {
       currentFragment.mVbEqualizer1.setProgress(prog1);
      }
      if (currentFragment.mVbEqualizer2 != null) {
       currentFragment.mVbEqualizer2.setProgress(prog2);
      }
      if (currentFragment.mVbEqualizer3 != null) {
       currentFragment.mVbEqualizer3.setProgress(prog3);
      }
      if (currentFragment.mVbEqualizer4 != null) {
       currentFragment.mVbEqualizer4.setProgress(prog4);
      }
      if (currentFragment.mTvMode != null) {
       currentFragment.mTvMode.setText(R.string.eq_custom);
      }
     } else if (index > 22) {
      // Indexes above 22 take their name from genreNames at the same index and their bands from
      // customGenres at index minus presetNames.length. With P preset names, index P + 2 reads
      // entry 2. If either list is null or empty, no band or label changes.
      if (currentFragment.genreNames != null
       && currentFragment.genreNames.size() > 0
       && currentFragment.customGenres != null
       && currentFragment.customGenres.size() > 0) {
       String genreName = currentFragment.genreNames.get(index);//eq模式名称
       CustomGenre genrePreset = currentFragment.customGenres.get(index - EqualizerPresets.presetNames.length);//根据该模式获取五个参数
       currentFragment.setBandProgress(genrePreset.band0, genrePreset.band1, genrePreset.band2,
        genrePreset.band3, genrePreset.band4);
       if (currentFragment.mTvMode != null) {
        currentFragment.mTvMode.setText(genreName);
       }
      }
     } else {
      // Lower indexes use the built-in preset through setGenre and take the label from presetNames
      // at the same index.
      if (currentFragment.mVbEqualizer0 != null) {
       currentFragment.setGenre(index);
      }
      if (currentFragment.mTvMode != null) {
       currentFragment.mTvMode.setText(EqualizerPresets.presetNames[index]);
      }
     }
     currentFragment.pushBandsToService();
     // Ad pacing: on genrePickCount values 0 and 1 the counter only advances. At 2 the ad is
     // shown and the count advances. If the ad is not loaded, it stays at 2 so the next pick
     // tries again.
     boolean shouldShow = (currentFragment.genrePickCount % 3) == 2;
     InterstitialAd ad = null;
     if (currentFragment.getActivity() instanceof MainActivity) {
      ad = (((MainActivity) currentFragment.getActivity()).secondInterstitialAd);
     }
     if (ad != null && ad.isLoaded() && shouldShow) {
      ad.show();
      currentFragment.genrePickCount++;
     } else if (!shouldShow) {
      currentFragment.genrePickCount++;
     }
    }
    GenreListDialog.this.dismiss();
   }
  };

  // Defaults to 0 when nothing is saved, so the last chosen mode is in view when the list opens.
  int selectedIndex =
   PrefsHelper.getInt(context, "current_genre", 0);
  mRvBg.scrollToPosition(selectedIndex);

  WindowManager.LayoutParams attributes = getWindow().getAttributes();
  float widthDp = 300;
  int width;
  // Tablets get 300 dp converted by density, so density 2 gives 600 px. Phones get 300/360 of the
  // screen width, so a 1080 px screen gives 900 px.
  if (DeviceUtil.isTablet((MainActivity) context)) {
   width = (int) (widthDp * context.getResources().getDisplayMetrics().density);
  } else {
   width = (int) ((((float) DeviceUtil.getScreenWidth(context)) * widthDp) / 360.0f);
  }
  attributes.width = width;
  float heightUnits = 337;
  // Height is 337/640 of the screen height in pixels, so 1920 px gives 1011 px.
  attributes.height =
   (int) ((heightUnits * ((float) context.getResources().getDisplayMetrics().heightPixels)) / 640.0f);
  getWindow().setAttributes(attributes);
 }
}
