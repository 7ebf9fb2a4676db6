/*
 * Runnable tied to one RepurchaseFragment; running it passes that fragment to the static
 * RepurchaseFragment.JsApi.runOpen.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class RepurchaseJsApiOpenTask implements Runnable {
    public final RepurchaseFragment fragment;

    public RepurchaseJsApiOpenTask(RepurchaseFragment repurchaseFragment) {
        this.fragment = repurchaseFragment;
    }

    @Override
    public final void run() {
        RepurchaseFragment.JsApi.runOpen(this.fragment);
    }
}
