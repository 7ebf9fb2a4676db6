/*
 * Runnable tied to one SeaUnpaidPurchaseFragment; running it passes that fragment to the static
 * SeaUnpaidPurchaseFragment.Callback.runRefresh.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class SeaUnpaidPurchaseRefreshTask implements Runnable {
    public final SeaUnpaidPurchaseFragment fragment;

    public SeaUnpaidPurchaseRefreshTask(SeaUnpaidPurchaseFragment seaUnpaidPurchaseFragment) {
        this.fragment = seaUnpaidPurchaseFragment;
    }

    @Override
    public final void run() {
        SeaUnpaidPurchaseFragment.Callback.runRefresh(this.fragment);
    }
}
