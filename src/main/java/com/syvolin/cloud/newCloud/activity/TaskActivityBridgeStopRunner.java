/*
 * Runnable that calls TaskActivity.TaskCallbacks.runBridgeStop with the TaskActivity and DSBridge
 * completion handler captured at construction; it holds nothing else.
 */
package com.syvolin.cloud.newCloud.activity;

import wendu.dsbridge.CompletionHandler;

public final class TaskActivityBridgeStopRunner implements Runnable {

    public final TaskActivity activity;
    public final CompletionHandler jsBridge;

    public TaskActivityBridgeStopRunner(TaskActivity activity, CompletionHandler jsBridge) {
        this.activity = activity;
        this.jsBridge = jsBridge;
    }

    @Override
    public final void run() {
        TaskActivity.TaskCallbacks.runBridgeStop(activity, jsBridge);
    }
}
