/*
 * Runnable that defers TaskActivity.TaskCallbacks.runBridge until run is invoked. It passes the
 * TaskActivity, an untyped value and a DSBridge completion handler, all fixed at construction, so
 * repeated runs repeat the same call.
 */
package com.syvolin.cloud.newCloud.activity;

import wendu.dsbridge.CompletionHandler;

public final class TaskActivityBridgeRunner implements Runnable {

    public final TaskActivity activity;
    public final Object value;
    public final CompletionHandler jsBridge;

    public TaskActivityBridgeRunner(TaskActivity activity, Object value, CompletionHandler jsBridge) {
        this.activity = activity;
        this.value = value;
        this.jsBridge = jsBridge;
    }

    @Override
    public final void run() {
        TaskActivity.TaskCallbacks.runBridge(activity, value, jsBridge);
    }
}
