/*
 * Pushes one level value to the fragment's four LED meters as a lit-segment count and queues a
 * redraw of each; postInvalidate lets this Runnable run off the UI thread.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment;

public final class LedLevelUpdater implements Runnable {
    final VbFragment fragment;
    final int level;

    public LedLevelUpdater(VbFragment fragment, int level) {
        this.fragment = fragment;
        this.level = level;
    }

    @Override
    public final void run() {
        // Truncating division by 87.5: level 350 gives 4 lit segments, while 349 gives 3.
        fragment.mLedLeft1.litCount = (int)((float)this.level / 87.5f);
        fragment.mLedLeft2.litCount = (int)((float)this.level / 87.5f);
        fragment.mLedRight1.litCount = (int)((float)this.level / 87.5f);
        fragment.mLedRight2.litCount = (int)((float)this.level / 87.5f);
        fragment.mLedLeft1.postInvalidate();
        fragment.mLedLeft2.postInvalidate();
        fragment.mLedRight1.postInvalidate();
        fragment.mLedRight2.postInvalidate();
    }
}
