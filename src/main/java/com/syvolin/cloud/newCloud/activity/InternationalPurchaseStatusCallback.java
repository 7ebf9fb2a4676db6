/*
 * Casts the value given to a to Boolean and hands it, with the bound
 * InternationalPurchaseActivity, to onStatusResult; a value of another type throws
 * ClassCastException.
 */
package com.syvolin.cloud.newCloud.activity;

import wendu.dsbridge.c;

public final class InternationalPurchaseStatusCallback implements c {

    public final InternationalPurchaseActivity callback;

    public InternationalPurchaseStatusCallback(InternationalPurchaseActivity callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Object value) {
        InternationalPurchaseActivity.onStatusResult(callback, (Boolean) value);
    }
}
