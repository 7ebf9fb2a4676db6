/*
 * Runnable that calls ChinaPurchaseActivity.aliPayTaskWrapper with the captured data and
 * completion handler, so the payment step can run on another thread.
 */
package com.syvolin.cloud.newCloud.activity;

import wendu.dsbridge.CompletionHandler;

public final class ChinaPurchaseAliPayRunnable
implements Runnable {
    public final ChinaPurchaseActivity activity;
    public final Object data;
    /**
     * Passed through unchanged, so the wrapper can report the payment outcome back through it.
     */
    public final CompletionHandler handler;

    public ChinaPurchaseAliPayRunnable(ChinaPurchaseActivity chinaPurchaseActivity, Object data, CompletionHandler handler) {
        this.activity = chinaPurchaseActivity;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ChinaPurchaseActivity.aliPayTaskWrapper(this.activity, this.data, this.handler);
    }
}
