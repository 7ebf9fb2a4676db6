/*
 * Wraps a Kotlin Function1 so it can be used as an RxJava Consumer. The handler is fixed at
 * construction, and accept delegates at once without returning anything of its own.
 */
package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted value with the handler to
 * BillingManager.onSkuDetails.
 */
public final class SkuDetailsConsumer implements Consumer {
    public final kotlin.jvm.functions.Function1 handler;

    public SkuDetailsConsumer(kotlin.jvm.functions.Function1 actionCallback) {
        this.handler = actionCallback;
    }

    public final void accept(Object obj) {
        BillingManager.onSkuDetails(this.handler, obj);
    }
}
