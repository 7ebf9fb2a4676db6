/*
 * Runnable that, when run, passes the fragment and PurchaseDialogHelper captured at construction
 * to the static PurchaseDialogHelper.runBridge. This lets the helper instance reach code that
 * takes it as a parameter.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaPurchaseDialogBridgeTask implements Runnable {
    public final ChinaPurchaseDialogFragment fragment;
    public final ChinaPurchaseDialogFragment.PurchaseDialogHelper helper;

    public ChinaPurchaseDialogBridgeTask(ChinaPurchaseDialogFragment chinaPurchaseDialogFragment, ChinaPurchaseDialogFragment.PurchaseDialogHelper purchaseDialogHelper) {
        this.fragment = chinaPurchaseDialogFragment;
        this.helper = purchaseDialogHelper;
    }

    @Override
    public final void run() {
        ChinaPurchaseDialogFragment.PurchaseDialogHelper.runBridge(this.fragment, this.helper);
    }
}
