/*
 * Runnable that defers ChinaFacePurchaseActivity.runBridgeTask until run is invoked. It passes
 * along the activity, value and DSBridge completion handler captured at construction.
 */
package com.syvolin.cloud.newCloud.activity;

import wendu.dsbridge.CompletionHandler;

public final class ChinaFacePurchaseBridgeRunner implements Runnable {

    public final ChinaFacePurchaseActivity activity;
    public final Object value;
    public final CompletionHandler jsBridge;


    public ChinaFacePurchaseBridgeRunner(ChinaFacePurchaseActivity activity, Object value, CompletionHandler jsBridge) {
        this.activity = activity;
        this.value = value;
        this.jsBridge = jsBridge;
    }

    @Override
    public final void run() {
        // No state changes between runs, so each run makes the identical call in the same argument
        // order as the constructor.
        ChinaFacePurchaseActivity.runBridgeTask(activity, value, jsBridge);
    }
}
