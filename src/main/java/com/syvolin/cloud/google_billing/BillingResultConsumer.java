package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted value, with the stored handler, to BillingManager.onBillingResult.
 */
public final class BillingResultConsumer implements Consumer {
    public final bg.l handler;

    public BillingResultConsumer(bg.l actionCallback) {
        this.handler = actionCallback;
    }

    public final void accept(Object obj) {
        BillingManager.onBillingResult(this.handler, obj);
    }
}
