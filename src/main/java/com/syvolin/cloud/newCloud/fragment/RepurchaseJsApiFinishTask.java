/*
 * Runnable tied to one RepurchaseFragment; running it passes that fragment to the static
 * RepurchaseFragment.JsApi.runFinish.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class RepurchaseJsApiFinishTask implements Runnable {
    public final RepurchaseFragment fragment;

    public RepurchaseJsApiFinishTask(RepurchaseFragment repurchaseFragment) {
        this.fragment = repurchaseFragment;
    }

    @Override
    public final void run() {
        RepurchaseFragment.JsApi.runFinish(this.fragment);
    }
}
