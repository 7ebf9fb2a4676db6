/*
 * Runnable tied to one RepurchaseFragment; running it passes that fragment to the static
 * RepurchaseFragment.Callback.runDismiss.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class RepurchaseDismissTask implements Runnable {
    public final RepurchaseFragment fragment;

    public RepurchaseDismissTask(RepurchaseFragment repurchaseFragment) {
        this.fragment = repurchaseFragment;
    }

    @Override
    public final void run() {
        RepurchaseFragment.Callback.runDismiss(this.fragment);
    }
}
