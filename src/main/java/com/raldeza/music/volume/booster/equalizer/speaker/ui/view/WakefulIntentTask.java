/*
 * Runnable for a service start request. It asks the host, through ServiceCallbacks, whether the
 * service stopped for its start id. Only then does it log completion and hand the intent back to
 * the host's handleIntent.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Intent;

public final class WakefulIntentTask
        implements Runnable
{
    private final AppServiceDelegate delegate;
    private final Logger logger;
    private final Intent intent;
    /**
     * Start id of the request, passed to stopServiceResult and included in the log.
     */
    private final int startId;

    public WakefulIntentTask(AppServiceDelegate appservicedelegate, int i, Logger logger1, Intent intent1)
    {
        delegate = appservicedelegate;
        startId = i;
        logger = logger1;
        intent = intent1;
    }

    @Override
    public final void run()
    {
        AppServiceDelegate appServiceDelegate = delegate;
        int i = startId;
        Logger logger1 = logger;
        Intent intent1 = intent;
        // If stopServiceResult returns false, nothing is logged and the intent is not handled.
        if(((ServiceCallbacks)appServiceDelegate.context).stopServiceResult(i)){
            logger1.info.log("Local AppMeasurementService processed last upload request. StartId", Integer.valueOf(i));
            appServiceDelegate.getLogger().info.log("Completed wakeful intent.");
            ((ServiceCallbacks)appServiceDelegate.context).handleIntent(intent1);
        }
    }

}
