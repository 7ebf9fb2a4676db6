/*
 * RxJava Consumer that forwards each received value, with the Function1 supplied at construction,
 * to BillingManager.onSkuResult.
 */
package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Consumer;

public final class BillingSkuConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 handler;

    public BillingSkuConsumer(kotlin.jvm.functions.Function1 actionCallback) {
        this.handler = actionCallback;
    }

    public final void accept(Object obj) {
        BillingManager.onSkuResult(this.handler, obj);
    }
}
