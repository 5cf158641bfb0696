/*
 * Runnable that drops the app context's service connection and then calls its cleanup, in that
 * order.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

final class ResetConnectionTask
        implements Runnable
{

    private final ServiceBridge owner;

    ResetConnectionTask(ServiceBridge servicebridge)
    {
        owner = servicebridge;
    }

    @Override
    public final void run()
    {
        owner.appContext.serviceConnection = null;
        owner.appContext.cleanup();
    }
}
