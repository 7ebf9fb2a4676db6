/*
 * Runnable tied to one ChinaUnpaidPurchaseDialogFragment; running it calls the static
 * ChinaUnpaidPurchaseDialogFragment.runCancel with that same fragment.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaUnpaidPurchaseCancelTask implements Runnable {
    public final ChinaUnpaidPurchaseDialogFragment fragment;

    public ChinaUnpaidPurchaseCancelTask(ChinaUnpaidPurchaseDialogFragment chinaUnpaidPurchaseDialogFragment) {
        this.fragment = chinaUnpaidPurchaseDialogFragment;
    }

    @Override
    public final void run() {
        ChinaUnpaidPurchaseDialogFragment.runCancel(this.fragment);
    }
}
