/*
 * Runnable bound to one TaskActivity that calls TaskActivity.TaskCallbacks.runClose on it whenever
 * run executes.
 */
package com.syvolin.cloud.newCloud.activity;

public final class TaskActivityCloseRunner implements Runnable {

    public final TaskActivity activity;

    public TaskActivityCloseRunner(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TaskActivity.TaskCallbacks.runClose(activity);
    }
}
