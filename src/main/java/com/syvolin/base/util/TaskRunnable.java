/*
 * A Runnable that, when run, hands its stored task to TaskRunner.runTask.
 */
package com.syvolin.base.util;

import task.DeferredTask;

public final class TaskRunnable implements Runnable {
    @Override
    public final void run() {
        TaskRunner.runTask(this.task);
    }

    public TaskRunnable(DeferredTask deferredTask) {
        this.task = deferredTask;
    }

    public final DeferredTask task;
}
