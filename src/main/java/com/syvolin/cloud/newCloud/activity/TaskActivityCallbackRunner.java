/*
 * Runnable that calls TaskActivity.TaskCallbacks.runCallback with a TaskCallbacks instance and a
 * TaskActivity, both final and passed in that order.
 */
package com.syvolin.cloud.newCloud.activity;

public final class TaskActivityCallbackRunner implements Runnable {

    public final TaskActivity.TaskCallbacks taskCallbacks;
    public final TaskActivity activity;

    public TaskActivityCallbackRunner(TaskActivity.TaskCallbacks taskCallbacks, TaskActivity activity) {
        this.taskCallbacks = taskCallbacks;
        this.activity = activity;
    }

    @Override
    public final void run() {
        TaskActivity.TaskCallbacks.runCallback(taskCallbacks, activity);
    }
}
