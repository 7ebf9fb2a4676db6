/*
 * Runnable bound to one TaskActivity that calls TaskActivity.TaskCallbacks.runStop on it each time
 * run executes.
 */
package com.syvolin.cloud.newCloud.activity;

public final class TaskActivityStopRunner implements Runnable {

    public final TaskActivity activity;

    public TaskActivityStopRunner(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TaskActivity.TaskCallbacks.runStop(activity);
    }
}
