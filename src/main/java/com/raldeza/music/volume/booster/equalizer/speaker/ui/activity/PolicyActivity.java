/*
 * Policy screen that moves on to the splash screen once proceed is called.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.LayoutHelper;

import magic.mobile.tech.MagicPolicyActivity;

public class PolicyActivity extends MagicPolicyActivity
{
    /**
     * Starts SplashActivity, then finishes so Back from the splash screen does not return here.
     */
    @Override
    public final void proceed()
    {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutHelper.setup(this);
    }
}
