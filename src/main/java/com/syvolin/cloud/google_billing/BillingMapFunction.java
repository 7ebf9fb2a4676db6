/*
 * RxJava mapping Function whose apply returns whatever BillingManager.mapBillingResult produces
 * from the input and the stored Function1.
 */
package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Function;

public final class BillingMapFunction implements Function {
    public final kotlin.jvm.functions.Function1 handler;

    public BillingMapFunction(kotlin.jvm.functions.Function1 actionCallback) {
        this.handler = actionCallback;
    }

    public final Object apply(Object obj) {
        return BillingManager.mapBillingResult(this.handler, obj);
    }
}
