/*
 * Shows a GenreListDialog through a DialogFragment and hands it the string list stored under
 * "genre_list" in the fragment's arguments.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.GenreListDialog;

import java.util.ArrayList;

public class GenreListDialogFragment
  extends DialogFragment
{
  private ArrayList<String> genreList;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // getArguments() is dereferenced directly, so the arguments bundle must be set before the
    // dialog is created. Otherwise this line fails.
    this.genreList = getArguments().getStringArrayList("genre_list");
    return new GenreListDialog(getActivity(), this.genreList);
  }
}
