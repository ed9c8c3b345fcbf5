package com.fenritec.android.model.thread;

import rx.Scheduler;

/**
 * 提供线程调度器
 *
 */
public interface SchedulerProvider {

    /**
     * Supplies the scheduler that RequestRunner passes to its observeOn call.
     */
    Scheduler getScheduler();
}
