/*
 * Runnable bound to one TaskActivity that calls the static TaskActivity.runQueue on it, not a
 * TaskCallbacks method.
 */
package com.syvolin.cloud.newCloud.activity;

public final class TaskActivityQueueRunner implements Runnable {

    public final TaskActivity activity;

    public TaskActivityQueueRunner(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TaskActivity.runQueue(activity);
    }
}
