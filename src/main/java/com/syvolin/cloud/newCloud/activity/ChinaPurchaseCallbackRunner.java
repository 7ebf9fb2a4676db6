/*
 * Runnable that calls ChinaPurchaseActivity.handlePaymentSuccessWrapper with a
 * ChinaPurchaseActivity and a ChinaPurchaseJsApi, both captured at construction and final. The
 * call is therefore delayed until run executes, but its arguments never change.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChinaPurchaseCallbackRunner implements Runnable {

    public final ChinaPurchaseActivity activity;
    public final ChinaPurchaseActivity.ChinaPurchaseJsApi taskCallbacks;

    public ChinaPurchaseCallbackRunner(ChinaPurchaseActivity activity, ChinaPurchaseActivity.ChinaPurchaseJsApi taskCallbacks) {
        this.activity = activity;
        this.taskCallbacks = taskCallbacks;
    }

    @Override
    public final void run() {
        ChinaPurchaseActivity.handlePaymentSuccessWrapper(activity, taskCallbacks);
    }
}
