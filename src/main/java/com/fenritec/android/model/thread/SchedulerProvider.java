package com.fenritec.android.model.thread;

import c.d_2;

/**
 * 提供线程调度器
 *
 */
public interface SchedulerProvider {

    /**
     * Supplies the scheduler that RequestRunner passes to its a call.
     */
    d_2 getScheduler();
}
