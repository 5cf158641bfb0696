/*
 * Reads the saved custom genres from preferences as a JSON string, parses them into a list of
 * CustomGenre and passes that list to a SaveModeDialog shown through this DialogFragment.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.SaveModeDialog;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.CustomGenre;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.GsonHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TypeReference;

import java.util.ArrayList;

public class SaveDialogFragment
  extends DialogFragment
{
  /**
   * Rebuilt from preferences on each onCreateDialog call.
   */
  private ArrayList<CustomGenre> customGenres;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // If nothing is saved, the value defaults to the empty string, which the check below treats as
    // having no custom genres.
    String customGenreList = PrefsHelper.getString(getActivity(), "custom_genre_list", "");
    // Starts as an empty list so the dialog always gets a list when nothing is saved.
    customGenres = new ArrayList<>();
    if (!TextUtils.isEmpty(customGenreList)) {
      // The anonymous TypeReference subclass carries the full generic type ArrayList<CustomGenre>
      // to the parser. A plain class literal would lose the element type through erasure.
      customGenres = new GsonHelper().fromJson(customGenreList, new TypeReference<ArrayList<CustomGenre>>() {}.type);
    }
    return new SaveModeDialog(getActivity(), this.customGenres);
  }
}
