// Stand-in for the analytics service's agent (not rebuilt here): it records the pages started
// and ended and the pause and resume tasks run for each activity.
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsAgent {
    public final List<String> records = new ArrayList<>();
    public final PageTracker pageTracker = new PageTracker();
    public boolean initialized;
    public boolean contextReady;

    public void init(Context context) {
        initialized = true;
        contextReady = context != null;
    }

    public final class PageTracker {
        public void onPageStart(String page) {
            records.add("start " + page);
        }

        public void onPageEnd(String page) {
            records.add("end " + page);
        }
    }

    public static final class Holder {
        private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();

        public static AnalyticsAgent getInstance() {
            return INSTANCE;
        }
    }

    public static final class PauseTask implements Runnable {
        private final AnalyticsAgent agent;
        private final Context context;

        public PauseTask(AnalyticsAgent agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @Override
        public void run() {
            agent.records.add("pause " + context.getClass().getName());
        }
    }

    public static final class ResumeTask implements Runnable {
        private final AnalyticsAgent agent;
        private final Context context;

        public ResumeTask(AnalyticsAgent agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @Override
        public void run() {
            agent.records.add("resume " + context.getClass().getName());
        }
    }
}
