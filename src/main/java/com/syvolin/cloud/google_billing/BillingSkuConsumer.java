package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted value with the handler to BillingManager.onSkuResult.
 */
public final class BillingSkuConsumer implements Consumer {
    public final bg.l handler;

    public BillingSkuConsumer(bg.l actionCallback) {
        this.handler = actionCallback;
    }

    public final void accept(Object obj) {
        BillingManager.onSkuResult(this.handler, obj);
    }
}
