/*
 * RxJava mapping function that turns each purchase response into the next value via
 * InternationalPurchaseActivity.mapPurchaseResponse, together with the stored callback.
 */
package com.syvolin.cloud.newCloud.activity;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class InternationalPurchaseResponseFunction
implements Function {
    public final Function1 callback;

    public InternationalPurchaseResponseFunction(Function1 actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final Object apply(Object object) {
        return InternationalPurchaseActivity.mapPurchaseResponse(this.callback, object);
    }
}
