package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import androidx.fragment.app.Fragment;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.EqFragment;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.LedLevelUpdater;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment.VbFragment;

/**
 * While running, reads the activity's visualizer capture about 20 times a second, turns the
 * waveform's peak into an LED level (0..1400, 87.5 a lit cell) and posts it to the page shown.
 */
public class VisualizerThread extends Thread {
    /**
     * Volatile so a stop set from another thread is seen on the next pass of the loop.
     */
    public volatile boolean running;
    private final MainActivity activity;

    public VisualizerThread(MainActivity activity) {
        super("visualizer");
        this.activity = activity;
    }

    /**
     * The waveform is 8-bit unsigned around 128, so the peak distance from 128 (0..128) is scaled
     * to 0..1400.
     */
    public static int levelOf(byte[] waveform) {
        int peak = 0;
        for (byte sample : waveform) {
            // The mask reads the byte as 0..255, so the signed byte 0 (unsigned 0) gives distance
            // 128 and -128 (unsigned 128) gives 0.
            peak = Math.max(peak, Math.abs((sample & 0xFF) - 128));
        }
        // Multiplying first keeps the precision: peak 64 gives 700, eight lit cells. An empty
        // waveform gives 0.
        return peak * 1400 / 128;
    }

    @Override
    public void run() {
        while (running) {
            // Read once so the checks and the capture below use the same holder even if the field
            // changes meanwhile.
            AudioVisualizer holder = activity.audioVisualizer;
            if (holder != null && !holder.disabled && holder.visualizer != null && activity.pageAdapter != null) {
                holder.updateCapture();
                int level = levelOf(holder.captureBuffer);
                Fragment page = activity.pageAdapter.getItem(activity.mVpContent.getCurrentItem());
                // A null LED view means the page's views are not bound yet.
                if (page instanceof VbFragment && ((VbFragment) page).mLedLeft1 != null) {
                    // The level is applied on the UI thread, since views may only be touched
                    // there.
                    activity.runOnUiThread(new LedLevelUpdater((VbFragment) page, level));
                } else if (page instanceof EqFragment && ((EqFragment) page).mLedLeft1 != null) {
                    activity.runOnUiThread(new EqFragment.LedLevelUpdater((EqFragment) page, level));
                }
            }
            try {
                // A 50 ms pause gives about 20 reads a second.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the thread even while running is still true.
                return;
            }
        }
    }
}
