/*
 * Runnable that calls TaskActivity.TaskCallbacks.runStart with the TaskActivity and the untyped
 * value captured at construction.
 */
package com.syvolin.cloud.newCloud.activity;

public final class TaskActivityStartRunner implements Runnable {

    public final TaskActivity activity;
    public final Object value;

    public TaskActivityStartRunner(TaskActivity activity, Object value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        TaskActivity.TaskCallbacks.runStart(activity, value);
    }
}
