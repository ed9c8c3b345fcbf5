package com.fenritec.android.model.thread;

import c.d_2;

/**
 * Singleton: the private constructor forces use of getInstance, whose holder class creates the
 * instance lazily.
 */
public class DefaultSchedulerProvider implements SchedulerProvider {

    private DefaultSchedulerProvider() {

    }

    public static DefaultSchedulerProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public d_2 getScheduler() {
        return c.a.b.a_2.a();
    }

    private static final class InstanceHolder {
        private static final DefaultSchedulerProvider INSTANCE = new DefaultSchedulerProvider();
    }
}
