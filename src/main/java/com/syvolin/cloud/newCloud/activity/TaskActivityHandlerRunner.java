/*
 * Runnable that calls TaskActivity.TaskCallbacks.runHandler with the TaskActivity and the untyped
 * value stored at construction.
 */
package com.syvolin.cloud.newCloud.activity;

public final class TaskActivityHandlerRunner implements Runnable {

    public final TaskActivity activity;
    public final Object value;

    public TaskActivityHandlerRunner(TaskActivity activity, Object value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        TaskActivity.TaskCallbacks.runHandler(activity, value);
    }
}
