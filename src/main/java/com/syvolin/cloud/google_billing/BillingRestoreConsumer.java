package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted value, with the handler, to BillingManager.onRestoreResult.
 */
public final class BillingRestoreConsumer implements Consumer {
    public final bg.l handler;

    public BillingRestoreConsumer(bg.l actionCallback) {
        this.handler = actionCallback;
    }

    public final void accept(Object obj) {
        BillingManager.onRestoreResult(this.handler, obj);
    }
}
