/*
 * RxJava Consumer that forwards each received value, with the Function1 supplied at construction,
 * to BillingManager.onRestoreResult.
 */
package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Consumer;

public final class BillingRestoreConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 handler;

    public BillingRestoreConsumer(kotlin.jvm.functions.Function1 actionCallback) {
        this.handler = actionCallback;
    }

    public final void accept(Object obj) {
        BillingManager.onRestoreResult(this.handler, obj);
    }
}
