/*
 * Base fragment that keeps its host as a MainActivity while attached and holds a boost service
 * reference that is static and so shared by every fragment.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.BoostService;

public class BaseFragment extends Fragment {

    protected MainActivity activity;

    protected boolean serviceBound;

    public static BoostService boostService;

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host is any other activity; the field is reset
        // to null in onDetach.
        this.activity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }
}
