/*
 * post and postDelayed wrap each task in a TaskRunnable and queue it on the main looper, while
 * runTask runs it at once on the caller's thread.
 */
package com.syvolin.base.util;

import android.os.Handler;
import android.os.Looper;

import task.DeferredTask;

/**
 * Runs DeferredTasks on the main thread, now or after a delay.
 */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void post(DeferredTask task) {
        MAIN.post(new TaskRunnable(task));
    }

    public static void postDelayed(DeferredTask task, long delayMillis) {
        MAIN.postDelayed(new TaskRunnable(task), delayMillis);
    }

    public static void runTask(DeferredTask task) {
        task.run();
    }
}
