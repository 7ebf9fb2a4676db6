/*
 * Runnable that holds a ChinaPurchaseDialogFragment, an argument object and a dsbridge
 * CompletionHandler, and on run hands all three to PurchaseDialogHelper.invokeWechatPay.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaPurchaseDialogArgTask implements Runnable {
    public final ChinaPurchaseDialogFragment fragment;
    public final Object args;
    /**
     * The handler is passed on unchanged, and this task never completes it itself.
     */
    public final wendu.dsbridge.CompletionHandler<String> handler;

    public ChinaPurchaseDialogArgTask(ChinaPurchaseDialogFragment chinaPurchaseDialogFragment, Object obj, wendu.dsbridge.CompletionHandler<String> handler) {
        this.fragment = chinaPurchaseDialogFragment;
        this.args = obj;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ChinaPurchaseDialogFragment.PurchaseDialogHelper.invokeWechatPay(this.fragment, this.args, this.handler);
    }
}
