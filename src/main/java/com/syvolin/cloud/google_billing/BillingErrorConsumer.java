/*
 * RxJava Consumer that forwards each received value, with the Function1 supplied at construction,
 * to BillingManager.onBillingError.
 */
package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Consumer;

public final class BillingErrorConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 handler;

    public BillingErrorConsumer(kotlin.jvm.functions.Function1 actionCallback) {
        this.handler = actionCallback;
    }

    public final void accept(Object obj) {
        BillingManager.onBillingError(this.handler, obj);
    }
}
