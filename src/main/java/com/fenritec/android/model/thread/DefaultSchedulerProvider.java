/*
 * Singleton SchedulerProvider that returns the Android main-thread scheduler, so RequestRunner
 * delivers results on the UI thread.
 */
package com.fenritec.android.model.thread;

import rx.Scheduler;

public class DefaultSchedulerProvider implements SchedulerProvider {

    private DefaultSchedulerProvider() {

    }

    public static DefaultSchedulerProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Scheduler getScheduler() {
        return rx.android.schedulers.AndroidSchedulers.mainThread();
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, lazily and with
     * no explicit locking.
     */
    private static final class InstanceHolder {
        private static final DefaultSchedulerProvider INSTANCE = new DefaultSchedulerProvider();
    }
}
