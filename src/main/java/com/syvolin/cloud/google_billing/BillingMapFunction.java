package com.syvolin.cloud.google_billing;

import io.reactivex.functions.Function;

/**
 * Maps each value through BillingManager.mapBillingResult with the handler. The returned value
 * goes downstream.
 */
public final class BillingMapFunction implements Function {
    public final bg.l handler;

    public BillingMapFunction(bg.l actionCallback) {
        this.handler = actionCallback;
    }

    public final Object apply(Object obj) {
        return BillingManager.mapBillingResult(this.handler, obj);
    }
}
