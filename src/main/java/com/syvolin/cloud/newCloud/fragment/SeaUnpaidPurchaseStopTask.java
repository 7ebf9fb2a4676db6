/*
 * Runnable tied to one SeaUnpaidPurchaseFragment; running it passes that fragment to the static
 * SeaUnpaidPurchaseFragment.Callback.runStop.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class SeaUnpaidPurchaseStopTask implements Runnable {
    public final SeaUnpaidPurchaseFragment fragment;

    public SeaUnpaidPurchaseStopTask(SeaUnpaidPurchaseFragment seaUnpaidPurchaseFragment) {
        this.fragment = seaUnpaidPurchaseFragment;
    }

    @Override
    public final void run() {
        SeaUnpaidPurchaseFragment.Callback.runStop(this.fragment);
    }
}
