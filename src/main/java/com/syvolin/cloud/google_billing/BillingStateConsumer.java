/*
 * RxJava Consumer that forwards each received value, with the Function1 supplied at construction,
 * to BillingManager.onBillingState.
 */
package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Consumer;

public final class BillingStateConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 handler;

    public BillingStateConsumer(kotlin.jvm.functions.Function1 actionCallback) {
        this.handler = actionCallback;
    }

    public final void accept(Object obj) {
        BillingManager.onBillingState(this.handler, obj);
    }
}
