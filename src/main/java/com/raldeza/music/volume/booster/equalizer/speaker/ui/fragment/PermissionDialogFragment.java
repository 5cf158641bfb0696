/*
 * Shows a PermissionDialog through a DialogFragment and builds it from the hosting activity.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.PermissionDialog;

public class PermissionDialogFragment extends DialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host is cast to MainActivity. Attaching this fragment to any other activity throws
        // ClassCastException when the dialog is created.
        return new PermissionDialog((MainActivity)this.getActivity());
    }
}
