/*
 * Runnable that calls TaskActivity.TaskCallbacks.runWithValue with a value and a TaskActivity,
 * passing the value first, both fixed at construction.
 */
package com.syvolin.cloud.newCloud.activity;

public final class TaskActivityValueRunner implements Runnable {

    public final Object value;
    public final TaskActivity activity;

    public TaskActivityValueRunner(Object value, TaskActivity activity) {
        this.value = value;
        this.activity = activity;
    }

    @Override
    public final void run() {
        TaskActivity.TaskCallbacks.runWithValue(value, activity);
    }
}
