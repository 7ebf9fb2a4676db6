/*
 * Runnable tied to one RepurchaseFragment; running it passes that fragment to the static
 * RepurchaseFragment.JsApi.runLaunch.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class RepurchaseJsApiLaunchTask implements Runnable {
    public final RepurchaseFragment fragment;

    public RepurchaseJsApiLaunchTask(RepurchaseFragment repurchaseFragment) {
        this.fragment = repurchaseFragment;
    }

    @Override
    public final void run() {
        RepurchaseFragment.JsApi.runLaunch(this.fragment);
    }
}
