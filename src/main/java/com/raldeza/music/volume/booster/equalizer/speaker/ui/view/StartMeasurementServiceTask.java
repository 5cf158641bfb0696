/*
 * Runnable that builds a ComponentName from the app's own package name and a fixed measurement
 * service class name. It passes that name to the app context's invokeService.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.ComponentName;

final class StartMeasurementServiceTask
        implements Runnable
{

    private final ServiceBridge owner;

    StartMeasurementServiceTask(ServiceBridge servicebridge)
    {
        owner = servicebridge;
    }

    @Override
    public final void run()
    {
        owner.appContext.invokeService(new ComponentName(owner.appContext.getPackageName(), "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
