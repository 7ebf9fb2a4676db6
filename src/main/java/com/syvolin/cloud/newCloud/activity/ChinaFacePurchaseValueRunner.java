/*
 * Runnable that calls ChinaFacePurchaseActivity.runValueTask with the activity and the untyped
 * value it stored at construction. Since both fields are final, every run uses the same pair.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChinaFacePurchaseValueRunner implements Runnable {
    public final ChinaFacePurchaseActivity activity;
    public final Object value;

    public ChinaFacePurchaseValueRunner(ChinaFacePurchaseActivity activity, Object value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        ChinaFacePurchaseActivity.runValueTask(activity, value);
    }
}
