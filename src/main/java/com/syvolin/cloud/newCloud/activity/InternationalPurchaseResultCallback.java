/*
 * Casts the value given to a to Boolean and forwards it, with the InternationalPurchaseActivity
 * stored at construction, to onPurchaseResult; a value of another type throws ClassCastException.
 */
package com.syvolin.cloud.newCloud.activity;

import wendu.dsbridge.c;

public final class InternationalPurchaseResultCallback implements c {

    public final InternationalPurchaseActivity callback;

    public InternationalPurchaseResultCallback(InternationalPurchaseActivity callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Object value) {
        InternationalPurchaseActivity.onPurchaseResult(callback, (Boolean) value);
    }
}
