/*
 * Subscribes an Observable on the AppExecutor's threads and delivers its emissions on the
 * SchedulerProvider's scheduler. The runner is built with both collaborators, and subscribe is
 * then called once per request.
 */
package com.fenritec.android.model.thread;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 对observeOn和subscribeOn方法的封装，简化使用
 *
 */
public class RequestRunner {

    private AppExecutor executor;
    private SchedulerProvider schedulerProvider;
    /**
     * Starts as the empty subscription, so the field is never null before the first subscribe.
     */
    private Subscription subscription = rx.subscriptions.Subscriptions.empty();

    public RequestRunner(AppExecutor appExecutor,
                         SchedulerProvider schedulerProvider) {
        this.executor = appExecutor;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Wraps the executor with Schedulers.from, applies the provider's scheduler, then subscribes; each
     * call overwrites subscription.
     */
    public void subscribe(Observable requestObservable, Subscriber subscriber) {
        // subscribeOn sets where the source does its work, and observeOn moves each emission to
        // the provider's scheduler before it reaches the subscriber.
        subscription = requestObservable
                .subscribeOn(rx.schedulers.Schedulers.from(executor))
                .observeOn(schedulerProvider.getScheduler())
                .subscribe(subscriber);
    }
}
