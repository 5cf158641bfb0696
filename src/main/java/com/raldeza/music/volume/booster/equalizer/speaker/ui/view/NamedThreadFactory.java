/*
 * Thread factory that wraps another factory, or the JVM default when none is given, and applies an
 * optional name, priority, daemon flag and uncaught-exception handler to each thread. All settings
 * are copied once from a Builder whose public fields default to null. A null setting leaves the
 * backing factory's choice in place.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory backingThreadFactory;
    private final String nameFormat;
    private final Integer priority;
    private final Boolean daemon;
    private final Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    /**
     * Numbering counter shared by all threads from this factory. It is incremented before use, so
     * the first named thread gets 1.
     */
    private final AtomicLong count;

    public NamedThreadFactory(Builder builder) {
        this.backingThreadFactory = builder.threadFactory == null ? Executors.defaultThreadFactory() : builder.threadFactory;
        this.nameFormat = builder.nameFormat;
        this.priority = builder.priority;
        this.daemon = builder.daemon;
        this.uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        this.count = new AtomicLong();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = this.backingThreadFactory.newThread(runnable);
        if (this.nameFormat != null) {
            // nameFormat takes the counter as its only argument. For example, "worker-%d" gives
            // worker-1, then worker-2. Without a nameFormat the counter does not advance.
            thread.setName(String.format(this.nameFormat, new Object[]{Long.valueOf(this.count.incrementAndGet())}));
        }
        if (this.uncaughtExceptionHandler != null) {
            thread.setUncaughtExceptionHandler(this.uncaughtExceptionHandler);
        }
        if (this.priority != null) {
            // Thread.setPriority rejects values outside 1 to 10 with IllegalArgumentException, and
            // caps values above the thread group's maximum.
            thread.setPriority(this.priority.intValue());
        }
        if (this.daemon != null) {
            thread.setDaemon(this.daemon.booleanValue());
        }
        return thread;
    }

    public static final class Builder {

        public ThreadFactory threadFactory = null;

        public String nameFormat = null;

        public Integer priority = null;

        public Boolean daemon = null;

        public Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;

    }
}
