/*
 * Common base for presenters. It builds one RequestRunner per presenter from the TaskExecutor and
 * DefaultSchedulerProvider singletons and keeps the Context. Each subclass must implement
 * release() to cancel its own subscriptions.
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.model.thread.DefaultSchedulerProvider;
import com.fenritec.android.model.thread.RequestRunner;
import com.fenritec.android.model.thread.TaskExecutor;

public abstract class BasePresenter {

    protected RequestRunner dataSource;
    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
        dataSource = new RequestRunner(
                TaskExecutor.getInstance(),
                DefaultSchedulerProvider.getInstance());
    }

    public abstract void release();
}
