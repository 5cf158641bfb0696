/*
 * Runnable that passes the stored component name to the app context's invokeService.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.ComponentName;

final class ServiceDisconnectTask
        implements Runnable
{

    private final ServiceBridge owner;
    private final ComponentName componentName;

    ServiceDisconnectTask(ServiceBridge serviceBridge, ComponentName componentname)
    {
        owner = serviceBridge;
        componentName = componentname;
    }

    @Override
    public final void run()
    {
        owner.appContext.invokeService(componentName);
    }
}
