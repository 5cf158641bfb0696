/*
 * Base activity that tracks whether the screen is in a state where UI work such as dialogs may
 * run, and reports page and session events to the analytics agent around pause and resume. The
 * active flag is set in onCreate and onStart and cleared in onStop and onSaveInstanceState.
 * onResume and onPause each mark the page start or end, set up the shared agent if it is not
 * ready, and queue a resume or pause task on the task runner.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AnalyticsAgent;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AnalyticsAgent.PauseTask;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AnalyticsAgent.ResumeTask;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AnalyticsConfig;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.AppLogger;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.TaskRunner;

public class BaseActivity extends AppCompatActivity {

    /**
     * True from onCreate and onStart until onStop or onSaveInstanceState, while dialogs may be
     * shown.
     */
    protected boolean active;

    /**
     * Set to the activity itself in onCreate, so subclasses have a Context field without passing
     * this around.
     */
    public Context context;

    /**
     * Subclasses should check this before showing dialogs; it reads false once state has been
     * saved or the activity has stopped.
     */
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
        context = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent agent = AnalyticsAgent.Holder.getInstance();
        // Any Throwable from page tracking, agent setup or queueing is caught and only logged, so
        // an analytics failure does not escape the lifecycle call after super has run.
        try {
            if (AnalyticsConfig.pageTrackingEnabled && agent.pageTracker != null) {
                agent.pageTracker.onPageEnd(getClass().getName());
            }
            // Make sure the agent is set up before queueing the session work
            if (!agent.initialized || !agent.contextReady) {
                agent.init(this);
            }
            TaskRunner.execute(new PauseTask(agent, this));
        } catch (Throwable e) {
            if (AppLogger.enabled) {
                AppLogger.error("Exception occurred in Mobclick.onRause(). ", e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent agent = AnalyticsAgent.Holder.getInstance();
        try {
            if (AnalyticsConfig.pageTrackingEnabled && agent.pageTracker != null) {
                agent.pageTracker.onPageStart(getClass().getName());
            }
            if (!agent.initialized || !agent.contextReady) {
                agent.init(this);
            }
            TaskRunner.execute(new ResumeTask(agent, this));
        } catch (Throwable e) {
            AppLogger.error("Exception occurred in Mobclick.onResume(). ", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared before super, so code that checks isActive while state is being saved already
        // sees false.
        this.active = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.active = false;
    }
}
