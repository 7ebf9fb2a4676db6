/*
 * Runnable tied to one SeaUnpaidPurchaseFragment; running it passes that fragment to the static
 * SeaUnpaidPurchaseFragment.Callback.runUpdate.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class SeaUnpaidPurchaseUpdateTask implements Runnable {
    public final SeaUnpaidPurchaseFragment fragment;

    public SeaUnpaidPurchaseUpdateTask(SeaUnpaidPurchaseFragment seaUnpaidPurchaseFragment) {
        this.fragment = seaUnpaidPurchaseFragment;
    }

    @Override
    public final void run() {
        SeaUnpaidPurchaseFragment.Callback.runUpdate(this.fragment);
    }
}
