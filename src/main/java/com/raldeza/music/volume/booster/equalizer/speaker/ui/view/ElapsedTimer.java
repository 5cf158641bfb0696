/*
 * Records a start timestamp from the clock's elapsedRealtime when start is called; startTime stays
 * 0 until then.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

final class ElapsedTimer{
    final Clock clock;
    long startTime;
    public ElapsedTimer(Clock clock1){
        Preconditions.checkNotNull(clock1);
        clock = clock1;
    }
    public final void start(){
        startTime = clock.elapsedRealtime();
    }
}
