/*
 * RxJava mapping function that turns each SKU response into the next value via
 * InternationalPurchaseActivity.mapSkuResponse, together with the stored callback.
 */
package com.syvolin.cloud.newCloud.activity;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class InternationalPurchaseSkuFunction
implements Function {
    public final Function1 callback;

    public InternationalPurchaseSkuFunction(Function1 actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final Object apply(Object object) {
        return InternationalPurchaseActivity.mapSkuResponse(this.callback, object);
    }
}
