/*
 * Runnable tied to one RepurchaseFragment; running it passes that fragment to the static
 * RepurchaseFragment.Callback.runFinish.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class RepurchaseFinishTask implements Runnable {
    public final RepurchaseFragment fragment;

    public RepurchaseFinishTask(RepurchaseFragment repurchaseFragment) {
        this.fragment = repurchaseFragment;
    }

    @Override
    public final void run() {
        RepurchaseFragment.Callback.runFinish(this.fragment);
    }
}
