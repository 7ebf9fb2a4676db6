/*
 * Runnable that defers TaskActivity.TaskCallbacks.runJs until run is invoked, passing the
 * TaskActivity and the DSBridge completion handler fixed at construction.
 */
package com.syvolin.cloud.newCloud.activity;

import wendu.dsbridge.CompletionHandler;

public final class TaskActivityJsRunner implements Runnable {

    public final TaskActivity activity;
    public final CompletionHandler jsBridge;

    public TaskActivityJsRunner(TaskActivity activity, CompletionHandler jsBridge) {
        this.activity = activity;
        this.jsBridge = jsBridge;
    }

    @Override
    public final void run() {
        TaskActivity.TaskCallbacks.runJs(activity, jsBridge);
    }
}
