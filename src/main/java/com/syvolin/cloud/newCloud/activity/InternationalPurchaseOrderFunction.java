/*
 * RxJava mapping function that turns each order response into the next value via
 * InternationalPurchaseActivity.mapOrderResponse, together with the stored callback.
 */
package com.syvolin.cloud.newCloud.activity;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class InternationalPurchaseOrderFunction
implements Function {
    public final Function1 callback;

    public InternationalPurchaseOrderFunction(Function1 actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final Object apply(Object object) {
        return InternationalPurchaseActivity.mapOrderResponse(this.callback, object);
    }
}
