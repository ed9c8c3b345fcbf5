package com.fenritec.android.model.thread;

import c.a_2;
import c.e_2;
import c.f_2;

/**
 * 对observeOn和subscribeOn方法的封装，简化使用
 *
 */
public class RequestRunner {

    private AppExecutor executor;
    private SchedulerProvider schedulerProvider;
    private f_2 subscription = c.h.d.a();

    public RequestRunner(AppExecutor appExecutor,
                         SchedulerProvider schedulerProvider) {
        this.executor = appExecutor;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Wraps the executor with c.g.e.a, applies the provider's scheduler, then subscribes; each
     * call overwrites subscription.
     */
    public void subscribe(a_2 requestObservable, e_2 subscriber) {
        subscription = requestObservable
                .b(c.g.e.a(executor))
                .a(schedulerProvider.getScheduler())
                .b(subscriber);
    }
}
