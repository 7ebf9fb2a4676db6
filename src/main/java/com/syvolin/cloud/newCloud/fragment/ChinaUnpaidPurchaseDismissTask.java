/*
 * Runnable tied to one ChinaUnpaidPurchaseDialogFragment; running it calls the static
 * ChinaUnpaidPurchaseDialogFragment.runDismiss with that same fragment.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaUnpaidPurchaseDismissTask implements Runnable {
    public final ChinaUnpaidPurchaseDialogFragment fragment;

    public ChinaUnpaidPurchaseDismissTask(ChinaUnpaidPurchaseDialogFragment chinaUnpaidPurchaseDialogFragment) {
        this.fragment = chinaUnpaidPurchaseDialogFragment;
    }

    @Override
    public final void run() {
        ChinaUnpaidPurchaseDialogFragment.runDismiss(this.fragment);
    }
}
