package com.raldeza.music.volume.booster.equalizer.speaker.ui.fragment;

/**
 * Lights the four LED meters from one level value.
 */
public final class EqFragment$6 implements Runnable {
    final /* synthetic */ EqFragment this$0;
    final /* synthetic */ int val$la;

    public EqFragment$6(EqFragment fragment, int i) {
        this.this$0 = fragment;
        this.val$la = i;
    }

    @Override
    public final void run() {
        // Each LED step covers 87.5 units; for example a level of 700 lights 8 LEDs.
        this.this$0.mLedLeft1.litCount = (int) (((float) this.val$la) / 87.5f);
        this.this$0.mLedLeft2.litCount = (int) (((float) this.val$la) / 87.5f);
        this.this$0.mLedRight1.litCount = (int) (((float) this.val$la) / 87.5f);
        this.this$0.mLedRight2.litCount = (int) (((float) this.val$la) / 87.5f);
        this.this$0.mLedLeft1.postInvalidate();
        this.this$0.mLedLeft2.postInvalidate();
        this.this$0.mLedRight1.postInvalidate();
        this.this$0.mLedRight2.postInvalidate();
    }
}
