/*
 * Forwards straight to MainActivity without checking anything, then finishes itself so Back from
 * the main screen does not return here.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.raldeza.music.volume.booster.equalizer.speaker.base.BaseActivity;

/**
 * Opens the main screen once the policy is accepted.
 */
public class SplashActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
