/*
 * Runnable that logs that the job service processed the last upload request. It then finishes the
 * given job through the delegate's host context.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.job.JobParameters;

public final class JobFinishTask
        implements Runnable
{
    /**
     * Raw-typed delegate; run casts its context to ServiceCallbacks, which AppServiceDelegate's
     * type bound requires.
     */
    private final AppServiceDelegate delegate;
    private final Logger logger;
    private final JobParameters jobParameters;

    public JobFinishTask(AppServiceDelegate appservicedelegate, Logger logger1, JobParameters jobparameters)
    {
        delegate = appservicedelegate;
        logger = logger1;
        jobParameters = jobparameters;
    }

    @Override
    public final void run()
    {
        AppServiceDelegate appServiceDelegate = delegate;
        Logger logger1 = logger;
        JobParameters jobParameters1 = jobParameters;
        logger1.info.log("AppMeasurementJobService processed last upload request.");
        ((ServiceCallbacks)appServiceDelegate.context).finishJob(jobParameters1);
    }
}
