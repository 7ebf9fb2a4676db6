/*
 * Runnable tied to one RepurchaseFragment; running it passes that fragment to the static
 * RepurchaseFragment.Callback.runClose.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class RepurchaseCloseTask implements Runnable {
    public final RepurchaseFragment fragment;

    public RepurchaseCloseTask(RepurchaseFragment repurchaseFragment) {
        this.fragment = repurchaseFragment;
    }

    @Override
    public final void run() {
        RepurchaseFragment.Callback.runClose(this.fragment);
    }
}
