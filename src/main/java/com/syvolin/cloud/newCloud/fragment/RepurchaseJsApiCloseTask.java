/*
 * Runnable tied to one RepurchaseFragment; running it passes that fragment to the static
 * RepurchaseFragment.JsApi.runClose.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class RepurchaseJsApiCloseTask implements Runnable {
    public final RepurchaseFragment fragment;

    public RepurchaseJsApiCloseTask(RepurchaseFragment repurchaseFragment) {
        this.fragment = repurchaseFragment;
    }

    @Override
    public final void run() {
        RepurchaseFragment.JsApi.runClose(this.fragment);
    }
}
