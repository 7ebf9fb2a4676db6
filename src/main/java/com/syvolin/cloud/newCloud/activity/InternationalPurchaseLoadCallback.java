/*
 * Casts the value given to a to Boolean and passes it, with the bound
 * InternationalPurchaseActivity, to onLoadResult.
 */
package com.syvolin.cloud.newCloud.activity;

import wendu.dsbridge.c;

public final class InternationalPurchaseLoadCallback implements c {

    public final InternationalPurchaseActivity callback;

    public InternationalPurchaseLoadCallback(InternationalPurchaseActivity callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Object value) {
        // A non-Boolean value throws ClassCastException here; null is passed on as null.
        InternationalPurchaseActivity.onLoadResult(callback, (Boolean) value);
    }
}
