/*
 * Runnable that defers a call to ChinaFacePurchaseActivity.runBridgeCall until run is invoked. It
 * holds the activity, an arbitrary value and a DSBridge completion handler, all fixed at
 * construction.
 */
package com.syvolin.cloud.newCloud.activity;

import wendu.dsbridge.CompletionHandler;

public final class ChinaFacePurchaseBridgeCallRunner implements Runnable {

    public final ChinaFacePurchaseActivity activity;
    public final Object value;
    public final CompletionHandler jsBridge;

    public ChinaFacePurchaseBridgeCallRunner(ChinaFacePurchaseActivity activity, Object value, CompletionHandler jsBridge) {
        this.activity = activity;
        this.value = value;
        this.jsBridge = jsBridge;
    }

    @Override
    public final void run() {
        // The object has no other state, so running it again repeats exactly the same call with
        // the same three arguments.
        ChinaFacePurchaseActivity.runBridgeCall(activity, value, jsBridge);
    }
}
