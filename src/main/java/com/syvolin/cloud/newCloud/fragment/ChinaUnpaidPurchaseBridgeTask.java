/*
 * Runnable that captures a ChinaUnpaidPurchaseDialogFragment, an argument object and a dsbridge
 * CompletionHandler of String. On run it forwards all three, in that order, to
 * ChinaUnpaidPurchaseActions.runBridge.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaUnpaidPurchaseBridgeTask implements Runnable {
    public final ChinaUnpaidPurchaseDialogFragment fragment;
    public final Object args;
    public final wendu.dsbridge.CompletionHandler<String> handler;

    public ChinaUnpaidPurchaseBridgeTask(ChinaUnpaidPurchaseDialogFragment chinaUnpaidPurchaseDialogFragment, Object obj, wendu.dsbridge.CompletionHandler<String> handler) {
        this.fragment = chinaUnpaidPurchaseDialogFragment;
        this.args = obj;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions.runBridge(this.fragment, this.args, this.handler);
    }
}
