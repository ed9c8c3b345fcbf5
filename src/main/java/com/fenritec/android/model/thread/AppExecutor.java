package com.fenritec.android.model.thread;

import java.util.concurrent.Executor;

/**
 * 后台任务执行器
 *
 */
public interface AppExecutor extends Executor {
}
