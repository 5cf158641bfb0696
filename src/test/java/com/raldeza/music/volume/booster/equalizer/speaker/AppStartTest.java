/*
 * Checks that the start chain ends on a live MainActivity with both pages bound, and that under a
 * tablet configuration the tablet layouts bind and the drawer takes its share of the screen width.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.EqFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.VbFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherChainReachesMainScreenWithBothPagesBound() {
        MainActivity activity = AppHost.start().get();
        assertTrue(activity.isActive());
        // Page 0 must be the booster and page 1 the equalizer; these casts fail otherwise.
        VbFragment booster = (VbFragment) activity.pageAdapter.getItem(0);
        EqFragment equalizer = (EqFragment) activity.pageAdapter.getItem(1);
        assertTrue(booster.isResumed());
        assertNotNull(booster.mLedLeft1);
        assertNotNull(equalizer.mVbEqualizer0);
        // The pager opens on the booster page.
        assertEquals(0, activity.mVpContent.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void onATabletTheTabletLayoutsBindAndTheDrawerIsWider() {
        MainActivity activity = AppHost.start().get();
        EqFragment equalizer = (EqFragment) activity.pageAdapter.getItem(1);
        AppHost.click(activity.findViewById(R.id.iv_eq));
        assertNotNull(equalizer.mVbEqualizer4);
        // The drawer is 295/360 of the screen width in integer arithmetic: a width of 600 gives
        // 177000 / 360 = 491.
        assertEquals(DeviceUtil.getScreenWidth(activity) * 295 / 360,
                activity.findViewById(R.id.ll_start).getLayoutParams().width);
    }
}
