package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.job.JobParameters;
import android.content.Intent;

/**
 * application's service callback methods
 * 
 * */
public interface ServiceCallbacks {
    /**
     * @param id start id of the service request
     * @return true if the service was stopped for this start id
     * */
    boolean stopServiceResult(int id);

    /**
     * @param intent the intent you want to handle with
     * */
    void handleIntent(Intent intent);

    /**
     * called to finish the current job
     * @param jobParameters {@link JobParameters}
     * */
    void finishJob(JobParameters jobParameters);
}
